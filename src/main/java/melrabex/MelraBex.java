package melrabex;

import ie.InformationExtractor;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import main.Concept;
import main.Instance;
import main.KnowledgeType;
import main.ProtoDistance;
import main.S1System;
import main.S2System;

import s1prototypes.S1Prototypes;

import util.ConfigS1S2;
import util.InstanceParser;

public class MelraBex {

	/**
	 * How many of the top S1 results are converted into S2 input and checked by S2.
	 */
	private final static int numOfS1ResultEvaluatedByS2 = 3;

	// it will be used as input for prototypes and exemplars
	private static String instanceFilePath = ConfigS1S2.getInstanceFilePath();

	// schema of the encoded instance file
	private static String instanceSchemaFilePath = ConfigS1S2
			.getInstanceSchemaFilePath();

	public static void main(String[] args) throws FileNotFoundException,
			IOException, Exception {

		// When false, only S1 runs and nothing is printed for S2.
		boolean runS2 = true; // set to false if you want to run only S1

		if (args.length > 0) {
			// in this case you introduce the user textual description that will
			// be encoded as the instance
			String textualDescription = args[0];
			// in this case you use prototypes and ecxemplars.
			runPipelinePrototypesAndExemplars(textualDescription, runS2);
		} else {
			System.out
					.println("The textual stimulus was not provided, so the information extraction step will be ignored. ");
			System.out.println("The system will use the already encoded instance that must be located in: "
			// it will be used as input for prototypes and exemplars
					+ MelraBex.instanceFilePath);
			// in this case the system will use the already encoded instance
			// whose location is specified in the file config/s1s2.properties
			System.out
					.println("The location of the encoded instance could be changed in the configuration file 'config/s1s2.properties'.");
			
			
			// you use prototypes and exemplars
			runPipelinePrototypesAndExemplars(runS2);

			
		}

	}

	public static void runOnlyPrototypes(boolean runS2)
			throws FileNotFoundException, IOException, Exception {
		runPipelineOnlyPrototypes(null, runS2); // runS2
	}

	// it will run the pipeline using only prototypes in S1
	public static void runPipelineOnlyPrototypes(String textualDescription,
			boolean runS2) throws FileNotFoundException, IOException, Exception {

		// information extraction of prototypes data
		PrototypesInfoExtractor.extractAllInfoFromPrototypes();
		// information extraction from the user textual description
		if (textualDescription != null
				&& textualDescription.compareTo("") != 0)
			InformationExtractor.parseInformations(textualDescription);

		// we create the parser for the instance file
		InstanceParser instanceParser = new InstanceParser(instanceFilePath,
				instanceSchemaFilePath, KnowledgeType.INSTANCE);
		// Only the first parsed instance is used. An empty instance file makes get(0) throw
		// IndexOutOfBoundsException.
		Instance instance = instanceParser.run().get(0);

		List<ProtoDistance> resultS1 = S1Prototypes
				.runS1Prototypes(instance);

		// This throws if S1 returns an empty list. Unlike the prototypes-and-exemplars pipeline,
		// duplicates are not removed here.
		System.out.println("The output of system S1 using prototypes is \""
				+ resultS1.get(0).getInstance().getName() + "\"");

		if (runS2) {
			runS2(instance, resultS1);
		}

	}

	public static void runPipelinePrototypesAndExemplars(boolean runS2)
			throws FileNotFoundException, IOException, Exception {
		runPipelinePrototypesAndExemplars(null, runS2); // runS2
	}

	public static void runPipelinePrototypesAndExemplars(
			String textualDescription, boolean runS2)
			throws FileNotFoundException, IOException, Exception {

		
		// Text encoding has to run before the instance file is parsed below. Without a
		// description, the file already at instanceFilePath is read unchanged.
		ExemplarsInfoExtractor.extractAllInfoFromExemplars();
		// information extraction of prototypes data
		PrototypesInfoExtractor.extractAllInfoFromPrototypes();
		// text to instance encoding step
		if (textualDescription != null
				&& textualDescription.compareTo("") != 0) {
			InformationExtractor.parseInformations(textualDescription);
		} 

		// we create the parser for the instance file
		InstanceParser instanceParser = new InstanceParser(instanceFilePath,
				instanceSchemaFilePath, KnowledgeType.INSTANCE);

		Instance instance = instanceParser.run().get(0);

		
		List<ProtoDistance> tipicalityKBresult = S1System
				.runS1PrototypesAndExemplars(instance);

		// remove duplicates
		Vector<String> alreadyIn = new Vector<String>();
		// Duplicates are collected into a separate list because removing them inside the for-each
		// loop would throw ConcurrentModificationException. For each trimmed id, the earliest
		// entry is the one kept.
		List<ProtoDistance> toRemove = new ArrayList<ProtoDistance>();
		for (ProtoDistance p : tipicalityKBresult) {
			if (alreadyIn.contains(p.getInstance().getId().trim())) {
				toRemove.add(p);
			} else {
				alreadyIn.add(p.getInstance().getId().trim());
			}
		}

		// removeAll matches elements with ProtoDistance.equals, so only entries equal to a
		// collected duplicate are dropped.
		tipicalityKBresult.removeAll(toRemove);

		if (runS2) {
			runS2(instance, tipicalityKBresult);
		} else {
			System.out.println("The output of system S1 is \""
					+ tipicalityKBresult.get(0).getInstance().getName() + "\"");
		}

	}

	/**
	 * The method launches the system S2.
	 * 
	 * @param instanceQuery
	 *            the instance given to S1
	 * @param resultS1
	 *            the result of S1
	 * @throws IOException
	 * @throws SQLException
	 */
	private static void runS2(Instance instanceQuery, List<ProtoDistance> resultS1)
			throws IOException, SQLException {
		String inputSystemS2[] = S1S2Bridge.convertOutputS1ToInputS2(instanceQuery, numOfS1ResultEvaluatedByS2, resultS1);
		String[] resultS1withId = S1S2Bridge.findWordnetIdOfResS1(resultS1);
	
		String risS2 = S2System.checkConsistency(resultS1withId, inputSystemS2,
				MelraBex.numOfS1ResultEvaluatedByS2);
		
		//remove Wordnet Id			
		int pos1 = risS2.indexOf("(");
		if (pos1 != -1) {
			risS2 = risS2.substring(0, pos1);
		}	
		System.out.println("\nThe output of system S2 is \"" + risS2 + "\"");
		
	}

	/**
	 * Returns the entry that follows lastIdRetrieved in the deduplicated S1 list, or the first
	 * entry when lastIdRetrieved is null. It returns null when the list is empty, when the id is
	 * last in the list, or when the id is not in the list. Both ids are trimmed before they are
	 * compared.
	 */
	public Instance getS1ConceptCLARION(Instance request, String lastIdRetrieved) throws Exception {
		
		List<ProtoDistance> resultS1 = S1System
				.runS1PrototypesAndExemplars(request);
		
		// remove duplicates
		Vector<String> alreadyIn = new Vector<String>();
		List<ProtoDistance> toRemove = new ArrayList<ProtoDistance>();
		for (ProtoDistance p : resultS1) {
			if (alreadyIn.contains(p.getInstance().getId().trim())) {
				toRemove.add(p);
			} else {
				alreadyIn.add(p.getInstance().getId().trim());
			}
		}

		resultS1.removeAll(toRemove);
		
		
		//get the first result, or the one following the last retrieved ID
		if (resultS1.size() > 0) {
			if (lastIdRetrieved == null) {
				return resultS1.get(0).getInstance();
			} else {
				for (int i = 0; i < resultS1.size(); i++) {
					ProtoDistance p = resultS1.get(i);
					if (p.getInstance().getId().trim().equals(lastIdRetrieved.trim())) { 
						if (i + 1 < resultS1.size()) {
							return resultS1.get(i + 1).getInstance();
						} else {
							return null;
						}
					}
				}
			}
		}
		
		return null;
		
	}
	
	/**
	 * Returns the first deduplicated S1 entry whose trimmed id is not in excludedIds. It returns
	 * null when the list is empty or every entry is excluded.
	 */
	public Instance getS1Concept(Instance request,
			ArrayList<String> excludedIds) throws Exception {
		

		List<ProtoDistance> resultS1 = S1System
				.runS1PrototypesAndExemplars(request);
		
		// remove duplicates
		Vector<String> alreadyIn = new Vector<String>();
		List<ProtoDistance> toRemove = new ArrayList<ProtoDistance>();
		for (ProtoDistance p : resultS1) {
			if (alreadyIn.contains(p.getInstance().getId().trim())) {
				toRemove.add(p);
			} else {
				alreadyIn.add(p.getInstance().getId().trim());
			}
		}

		resultS1.removeAll(toRemove);
		
		
		//get the first not excluded ID in the result list
		if (resultS1.size() > 0) {
			if (excludedIds==null || excludedIds.isEmpty()) {
				return resultS1.get(0).getInstance();
			} else {
				for (int i = 0; i < resultS1.size(); i++) {
					ProtoDistance p = resultS1.get(i);
					if (!excludedIds.contains(p.getInstance().getId().trim())) { 
						return p.getInstance();
					}
				}
			}
		}
		
		return null;
		
	}

	public Instance checkS2Concept(
			 Instance instanceToCheck) throws IOException, SQLException {
		
		try{
			String s2Input= S1S2Bridge.convertInstanceToS2Format(instanceToCheck, null);
			System.out.println("S2 input: \n" + s2Input);
			String classToTest = instanceToCheck.getName() + "("
					+ instanceToCheck.getId() + ")";
			String risS2 = S2System.singleCheckConsistency(s2Input , classToTest);
			
			//split name and Wordnet Id			
			int pos1 = risS2.indexOf("(");
			String name = null, id = null;
			// For "dog(x7)", name becomes "dog" and id becomes "x7". The last character is assumed
			// to be ")". Without any "(", both name and id are set to null on the instance.
			if (pos1 != -1) {
				name = risS2.substring(0, pos1);
				id = risS2.substring(pos1 +1, risS2.length()-1);
			}	
			instanceToCheck.setName(name);
			instanceToCheck.setId(id);	
			
			return instanceToCheck;
			
		}catch(IOException e){
			e.printStackTrace();
			throw e;
		}
	}

	
	public ArrayList<Instance>getAllRepresentationInstances() throws Exception{
		return S1System.getAllRepresentations();
	}
	
	public ArrayList<Concept>getAllConcepts(){
		return S1System.getConceptsList();
	}

	
	/**
	 * Same selection as getS1Concept, but the S1 results come from prototypes only.
	 */
	private Instance getS1Concept_onlyPrototypes(Instance request,
			ArrayList<String> excludedIds) throws Exception {
		
		List<ProtoDistance> resultS1 = S1Prototypes
				.runS1Prototypes(request);
		
		// remove duplicates
		Vector<String> alreadyIn = new Vector<String>();
		List<ProtoDistance> toRemove = new ArrayList<ProtoDistance>();
		for (ProtoDistance p : resultS1) {
			if (alreadyIn.contains(p.getInstance().getId().trim())) {
				toRemove.add(p);
			} else {
				alreadyIn.add(p.getInstance().getId().trim());
			}
		}

		resultS1.removeAll(toRemove);
		
		
		//get the first not excluded ID in the result list
		if (resultS1.size() > 0) {
			if (excludedIds==null || excludedIds.isEmpty()) {
				return resultS1.get(0).getInstance();
			} else {
				for (int i = 0; i < resultS1.size(); i++) {
					ProtoDistance p = resultS1.get(i);
					if (!excludedIds.contains(p.getInstance().getId().trim())) { 
						return p.getInstance();
					}
				}
			}
		}
		
		return null;
		
	}

}
