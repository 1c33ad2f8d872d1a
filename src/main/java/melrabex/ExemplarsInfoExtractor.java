package melrabex;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import main.Instance;
import main.S1System;

import util.ConfigS1S2;

public class ExemplarsInfoExtractor {

	/**
	 * These values are read from ConfigS1S2 once, when the class is loaded, so later changes to the
	 * configuration are not seen here.
	 */
	private static String nameDb = ConfigS1S2.getDbURI(); 
	private static String userDb =	ConfigS1S2.getDbUser();
	private static String passDb =	ConfigS1S2.getDbPassword();
	
	private static String ontologyName = ConfigS1S2.ontologyName;
	private static String locationInstance =  ConfigS1S2.getInstanceFilePath();  

	/**
	 * Order matters. extractInfoColor fills langnatcolors and extractIdNameAndInfo fills
	 * langnatwordvalandsense before connectInfoAboutColors copies color ids across by name.
	 * storeInfoAboutIdWN21 can only fill idWN21 on rows that already exist. Each step opens its
	 * own connection and catches its own exceptions, so a failing step does not stop the later
	 * ones.
	 */
	public static void extractAllInfoFromExemplars(){
		extractInfoColor();
		extractIdNameAndInfo();
		extractInfoLocomotion();
		extractInfoFeeding();
		extractInfoLocation();
		connectInfoAboutColors();
		storeInfoAboutIdWN21();
	}

	/**
	 * Metodo che estrae i nomi e ID normalizzati (quando presenti) di tutte le informazioni (Class, Family, Location, Feeding, Shape, Color, Locomotion, HasPart, PartOf, Function, Symbol, Product) presenti nell'istanza
	 * 
	 * Per ogni sottoinformazione colleziona l'info come :name-idNormalized
	 * Se l'info non è presente nel db la inserisco con la colonna di riferimento a "x" (i colori senza marcatura), altrimenti se la colonna di riferimento è vuota la aggiorno a "x" (l'info rappresentata) 
	 */
	public static void extractIdNameAndInfo(){
		// New ids come from max(id), read once here and then incremented for each insert. For
		// example, a table whose highest id is 41 gets 42, 43 and so on in this run. The ids stay
		// unique only while nothing else inserts into the table during the run. On an empty table
		// max(id) is SQL NULL, getInt returns 0, and the first id is 1.
		int max = 0;

		try(Connection conn = DriverManager.getConnection(nameDb, userDb, passDb)){
			Statement stmt = conn.createStatement();
			ResultSet rset = stmt.executeQuery("SELECT max(id) FROM  langnatwordvalandsense WHERE 1");
			if(rset.next()) max = rset.getInt(1);
			else max = 0;

			ArrayList<Instance> exemplars = S1System.getExemplarsList();
			//trovo i vari esemplari che sto gestendo
			for (int j = 0; j < exemplars.size(); j++) 
			{
				int numEl;
				String tempName2, tempId2;

				// The exemplar's own name and id are trimmed outside any per-item try. A null here
				// raises NullPointerException into the outer catch and ends the run for all
				// remaining exemplars.
				Instance instance = exemplars.get(j);

				tempName2 = instance.getName().trim();
				tempId2 = instance.getId().trim();

				// A row is identified by the pair of name and idWN30, so the same name with a
				// different id gets a separate row.
				rset = stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
				if(!rset.next()){
					max++;
					// The exemplar itself is stored with every marker column empty. A marker is
					// set only when the same name and idWN30 pair also turns up as a class,
					// family, location and so on.
					stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+max+"', '', '"+sqlValue(tempId2)+"', '', '"+sqlValue(tempName2)+"', '', '', '', '', '', '', '', '', '', '', '', '', '', '');");
				}

				//controllo se l'esemplare ha la sottoinformazione e la raccolgo
				if (instance.getClassTypes().size() != 0) //se li ha eseguo e raccolgo
				{
					numEl = instance.getClassTypes().size();
					for (int j2 = 0; j2 < numEl; j2++) 
					{
						try{
							// Besides the exemplar itself, only class and family names and ids are
							// trimmed. Every other kind is stored and matched exactly as given,
							// surrounding spaces included.
							tempName2 = instance.getClassTypes().get(j2).getName().trim();
							tempId2 = instance.getClassTypes().get(j2).getId().trim();

							rset = stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
							// An existing pair only gains markers and never loses one. If "cat"
							// first arrived as a class and later as a family, the same row ends up
							// with both class='x' and family='x'. An SQL NULL in the marker column
							// makes compareTo throw, so that item is only reported as a warning.
							if(!rset.next()){
								max++;
								// Values must follow the table's column order: value 1 is the id,
								// 3 the idWN30, 5 the name, and 'x' marks the kind of information.
								// Marker positions used in this method are class 6, location 9,
								// feeding 10, locomotion 11, hasPart 12, partOf 13, family 15,
								// shape 16, symbol 17, function 18 and product 19.
								stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+max+"', '', '"+sqlValue(tempId2)+"', '', '"+sqlValue(tempName2)+"', 'x', '', '', '', '', '', '', '', '', '', '', '', '', '');");
							}
							else{
								//prendo il valore della classe in quella riga della tabella e se è vuoto lo aggiorno
								if(rset.getString("class").compareTo("") == 0 ) stmt.executeUpdate("UPDATE langnatwordvalandsense SET class='x' WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
							}
						}catch(NullPointerException exc){
							// A NullPointerException on one item is logged, and the loop moves on
							// to the next item. Any other exception, such as an SQL error, reaches
							// the outer catch and ends the whole method.
							System.out.println("[WARNING] Info extractor fails on class type for instance name "+instance.getName());
						}

					}
				} //se non li ha li salto e passo al successiva


				//controllo se l'esemplare ha la sottoinformazione e la raccolgo
				if (instance.getFamilies().size() != 0) //se li ha eseguo e raccolgo
				{
					numEl = instance.getFamilies().size();
					for (int j2 = 0; j2 < numEl; j2++) 
					{
						try{
							tempName2 = instance.getFamilies().get(j2).getName().trim();
							tempId2 = instance.getFamilies().get(j2).getId().trim();

							rset = stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
							if(!rset.next()){
								max++;
								stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+max+"', '', '"+sqlValue(tempId2)+"', '', '"+sqlValue(tempName2)+"', '', '', '', '', '', '', '', '', '', 'x', '', '', '', '');");
							}
							else{
								//prendo il valore della family in quella riga della tabella e se è vuoto lo aggiorno
								if(rset.getString("family").compareTo("") == 0 ) stmt.executeUpdate("UPDATE langnatwordvalandsense SET family='x' WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
							}
						}catch(NullPointerException exc){
							System.out.println("[WARNING] Info extractor fails on family for instance name "+instance.getName());
						}
					}
				} //se non li ha li salto e passo al successiva


				//controllo se l'esemplare ha la sottoinformazione e la raccolgo
				if (instance.getLocations().size() != 0) //se li ha eseguo e raccolgo
				{
					numEl = instance.getLocations().size();
					for (int j2 = 0; j2 < numEl; j2++) 
					{
						try{
							tempName2 = instance.getLocations().get(j2).getName();
							tempId2 = instance.getLocations().get(j2).getId();

							rset = stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
							if(!rset.next()){
								max++;
								stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+max+"', '', '"+sqlValue(tempId2)+"', '', '"+sqlValue(tempName2)+"', '', '', '', 'x', '', '', '', '', '', '', '', '', '', '');");
							}
							else{
								//prendo il valore della location in quella riga della tabella e se è vuoto lo aggiorno
								if(rset.getString("location").compareTo("") == 0 ) stmt.executeUpdate("UPDATE langnatwordvalandsense SET location='x' WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
							}

							//estraggo le info sui favorite location se è popolato
							int numFavLoc = instance.getLocations().get(j2).getFavoriteLocations().size();
							// Favorite locations share the try of their location, so a null in one
							// favorite skips the rest of that location's favorites. They are
							// marked in the location column, not in a column of their own.
							if(numFavLoc != 0){ 
								for(int j3 = 0; j3 < numFavLoc; j3++)
								{
									tempName2 = instance.getLocations().get(j2).getFavoriteLocations().get(j3).getName();
									tempId2 =  instance.getLocations().get(j2).getFavoriteLocations().get(j3).getId();

									rset = stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
									if(!rset.next()){
										max++;
										stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+max+"', '', '"+sqlValue(tempId2)+"', '', '"+sqlValue(tempName2)+"', '', '', '', 'x', '', '', '', '', '', '', '', '', '', '');");
									}
									else{ //controllo il valore della location
										if(rset.getString("location").compareTo("") == 0 ) stmt.executeUpdate("UPDATE langnatwordvalandsense SET location='x' WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
									}
								} //chiuso favoriteLocations
							}
						}catch(NullPointerException exc){
							System.out.println("[WARNING] Info extractor fails on locations for instance name "+instance.getName());
						}
					} //chiudo get(j2)
				} //se non li ha li salto e passo al successiva


				//controllo se l'esemplare ha la sottoinformazione e la raccolgo
				if (instance.getFeedings().size() != 0) //se li ha eseguo e raccolgo
				{
					numEl = instance.getFeedings().size();
					for (int j2 = 0; j2 < numEl; j2++) 
					{
						try{
							tempName2 = instance.getFeedings().get(j2).getName();
							tempId2 = instance.getFeedings().get(j2).getId();

							rset = stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
							if(!rset.next()){
								max++;
								// max has already advanced at this point. When the guard on empty
								// name or id skips the insert, that id number stays unused, so ids
								// in this table need not be consecutive. Within this method only
								// this branch checks for empty values; the others insert them as
								// they are.
								if(tempName2.compareTo("") != 0 && tempId2.compareTo("") != 0) stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+max+"', '', '"+sqlValue(tempId2)+"', '', '"+sqlValue(tempName2)+"', '', '', '', '', 'x', '', '', '', '', '', '', '', '', '');");
							}
							else{
								//prendo il valore del feeding in quella riga della tabella e se è vuoto lo aggiorno
								if(rset.getString("feeding").compareTo("") == 0 ) stmt.executeUpdate("UPDATE langnatwordvalandsense SET feeding='x' WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
							}

							//estraggo le info sui favorite food se è popolato
							int numFavFood = instance.getFeedings().get(j2).getFavoriteFoods().size();
							if(numFavFood != 0){ 
								for(int j3 = 0; j3 < numFavFood; j3++)
								{
									tempName2 = instance.getFeedings().get(j2).getFavoriteFoods().get(j3).getName();
									tempId2 =  instance.getFeedings().get(j2).getFavoriteFoods().get(j3).getId();

									rset = stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
									if(!rset.next()){
										max++;
										stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+max+"', '', '"+sqlValue(tempId2)+"', '', '"+sqlValue(tempName2)+"', '', '', '', '', 'x', '', '', '', '', '', '', '', '', '');");
									}
									else{ //controllo il valore del feeding
										if(rset.getString("feeding").compareTo("") == 0 ) stmt.executeUpdate("UPDATE langnatwordvalandsense SET feeding='x' WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
									}
								} //chiuso favoritefoods
							}
						}catch(NullPointerException exc){
							System.out.println("[WARNING] Info extractor fails on feedings for instance name "+instance.getName());
						}
					} //chiudo get(j2)
				} //se non li ha li salto e passo al successiva


				//controllo se l'esemplare ha la sottoinformazione e la raccolgo
				if (instance.getShapes().size() != 0) //se li ha eseguo e raccolgo
				{
					numEl = instance.getShapes().size();
					for (int j2 = 0; j2 < numEl; j2++) 
					{
						try{
							tempName2 = instance.getShapes().get(j2).getName();
							tempId2 = instance.getShapes().get(j2).getId();

							rset = stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
							if(!rset.next()){
								max++;
								stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+max+"', '', '"+sqlValue(tempId2)+"', '', '"+sqlValue(tempName2)+"', '', '', '', '', '', '', '', '', '', '', 'x', '', '', '');");
							}
							else{
								//prendo il valore della shape in quella riga della tabella e se è vuoto lo aggiorno
								if(rset.getString("shape").compareTo("") == 0 ) stmt.executeUpdate("UPDATE langnatwordvalandsense SET shape='x' WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
							}
						}catch(NullPointerException exc){
							System.out.println("[WARNING] Info extractor fails on shapes for instance name "+instance.getName());
						}
					}
				} //se non li ha li salto e passo al successiva


				//controllo se l'esemplare ha la sottoinformazione e la raccolgo
				if (instance.getColors().size() != 0) //se li ha eseguo e raccolgo
				{
					numEl = instance.getColors().size();
					for (int j2 = 0; j2 < numEl; j2++) 
					{
						try{
							tempName2 = instance.getColors().get(j2).getName();
							tempId2 = instance.getColors().get(j2).getId();

							// Colors are looked up by name alone and inserted with no marker
							// column set. connectInfoAboutColors fills their color column later. A
							// color name already present under any idWN30 is not added again.
							rset = stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name='"+sqlValue(tempName2)+"'");
							if(!rset.next()){
								max++;
								stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+max+"', '', '"+sqlValue(tempId2)+"', '', '"+sqlValue(tempName2)+"', '', '', '', '', '', '', '', '', '', '', '', '', '', '');");
							}

						}catch(NullPointerException exc){
							System.out.println("[WARNING] Info extractor fails on color for instance name "+instance.getName());
						}
					}
				} //se non li ha li salto e passo al successiva

				//controllo se l'esemplare ha la sottoinformazione e la raccolgo
				if (instance.getLocomotions().size() != 0) //se li ha eseguo e raccolgo
				{
					numEl = instance.getLocomotions().size();
					for (int j2 = 0; j2 < numEl; j2++) 
					{
						try{
							tempName2 = instance.getLocomotions().get(j2).getName();
							tempId2 = instance.getLocomotions().get(j2).getId();

							rset = stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
							if(!rset.next()){
								max++;
								stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+max+"', '', '"+sqlValue(tempId2)+"', '', '"+sqlValue(tempName2)+"', '', '', '', '', '', 'x', '', '', '', '', '', '', '', '');");
							}
							else{
								//prendo il valore della locomotion in quella riga della tabella e se è vuoto lo aggiorno
								if(rset.getString("locomotion").compareTo("") == 0 ) stmt.executeUpdate("UPDATE langnatwordvalandsense SET locomotion='x' WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
							}
						}catch(NullPointerException exc){
							System.out.println("[WARNING] Info extractor fails on locomotion for instance name "+instance.getName());
						}
					}
				} //se non li ha li salto e passo al successiva


				//controllo se l'esemplare ha la sottoinformazione e la raccolgo
				if (instance.getHasParts().size() != 0) //se li ha eseguo e raccolgo
				{
					numEl = instance.getHasParts().size();
					for (int j2 = 0; j2 < numEl; j2++) 
					{
						try{
							tempName2 = instance.getHasParts().get(j2).getName();
							tempId2 = instance.getHasParts().get(j2).getId();

							rset = stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
							if(!rset.next()){
								max++;
								stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+max+"', '', '"+sqlValue(tempId2)+"', '', '"+sqlValue(tempName2)+"', '', '', '', '', '', '', 'x', '', '', '', '', '', '', '');");
							}
							else{
								//prendo il valore dell'hasPart in quella riga della tabella e se è vuoto lo aggiorno
								if(rset.getString("hasPart").compareTo("") == 0 ) stmt.executeUpdate("UPDATE langnatwordvalandsense SET hasPart='x' WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
							}
						}catch(NullPointerException exc){
							System.out.println("[WARNING] Info extractor fails on hasparts for instance name "+instance.getName());
						}

						//estraggo le info sulle eventuali shape facenti parte di una part concept
						int numPart = instance.getHasParts().get(j2).getShapes().size();
						// This loop and the color loop below sit outside the try above. A null
						// part concept or a null shapes or colors list therefore throws
						// NullPointerException into the outer catch and ends the run, unlike a
						// null name or id.
						if(numPart != 0){ 
							for(int j3 = 0; j3 < numPart; j3++)
							{
								try{
									tempName2 = instance.getHasParts().get(j2).getShapes().get(j3).getName();
									tempId2 =  instance.getHasParts().get(j2).getShapes().get(j3).getId();

									rset = stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
									if(!rset.next()){
										max++;
										stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+max+"', '', '"+sqlValue(tempId2)+"', '', '"+sqlValue(tempName2)+"', '', '', '', '', '', '', '', '', '', '', 'x', '', '', '');");
									}
									else{ //prendo il valore della shape in quella riga della tabella e se è vuoto lo aggiorno
										if(rset.getString("shape").compareTo("") == 0 ) stmt.executeUpdate("UPDATE langnatwordvalandsense SET shape='x' WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
									}
								}catch(NullPointerException exc){
									System.out.println("[WARNING] Info extractor fails on hasparts for instance name "+instance.getName());
								}
							} //chiuso shape
						}

						//estraggo le info sui colori facenti parte di una part concept
						numPart = instance.getHasParts().get(j2).getColors().size();
						// Part-concept colors follow the same rule as top-level colors: they are
						// matched by name only and inserted unmarked.
						if(numPart != 0){ 
							for(int j3 = 0; j3 < numPart; j3++)
							{
								try{
									tempName2 = instance.getHasParts().get(j2).getColors().get(j3).getName();
									tempId2 =  instance.getHasParts().get(j2).getColors().get(j3).getId();

									rset = stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name='"+sqlValue(tempName2)+"'");
									if(!rset.next()){
										max++;
										stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+max+"', '', '"+sqlValue(tempId2)+"', '', '"+sqlValue(tempName2)+"', '', '', '', '', '', '', '', '', '', '', '', '', '', '');");
									}
								}catch(NullPointerException exc){
									System.out.println("[WARNING] Info extractor fails on hasparts for instance name "+instance.getName());
								}
							} //chiuso colori
						}
					}//chiudo haspart e le sottoinfo
				} //se non li ha li salto e passo al successiva


				//controllo se l'esemplare ha la sottoinformazione e la raccolgo
				if (instance.getPartsOf().size() != 0) //se li ha eseguo e raccolgo
				{
					numEl = instance.getPartsOf().size();
					for (int j2 = 0; j2 < numEl; j2++) 
					{
						try{
							tempName2 = instance.getPartsOf().get(j2).getName();
							tempId2 = instance.getPartsOf().get(j2).getId();

							rset = stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
							if(!rset.next()){
								max++;
								stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+max+"', '', '"+sqlValue(tempId2)+"', '', '"+sqlValue(tempName2)+"', '', '', '', '', '', '', '', 'x', '', '', '', '', '', '');");
							}
							else{
								//prendo il valore del partOf in quella riga della tabella e se è vuoto lo aggiorno
								if(rset.getString("partOf").compareTo("") == 0 ) stmt.executeUpdate("UPDATE langnatwordvalandsense SET partOf='x' WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
							}
						}catch(NullPointerException exc){
							System.out.println("[WARNING] Info extractor fails on partsof for instance name "+instance.getName());
						}

						//estraggo le info sulle eventuali shape facenti parte di una part concept
						int numPart = instance.getPartsOf().get(j2).getShapes().size();
						if(numPart != 0){ 
							for(int j3 = 0; j3 < numPart; j3++)
							{
								try{
									tempName2 = instance.getPartsOf().get(j2).getShapes().get(j3).getName();
									tempId2 =  instance.getPartsOf().get(j2).getShapes().get(j3).getId();

									// As in the hasPart branch, both the lookup and the update
									// use the pair of name and idWN30.
									rset = stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
									if(!rset.next()){
										max++;
										stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+max+"', '', '"+sqlValue(tempId2)+"', '', '"+sqlValue(tempName2)+"', '', '', '', '', '', '', '', '', '', '', 'x', '', '', '');");
									}
									else{ //prendo il valore della shape in quella riga della tabella e se è vuoto lo aggiorno
										if(rset.getString("shape").compareTo("") == 0 ) stmt.executeUpdate("UPDATE langnatwordvalandsense SET shape='x' WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
									}
								}catch(NullPointerException exc){
									System.out.println("[WARNING] Info extractor fails on partsof for instance name "+instance.getName());
								}
							} //chiuso shape
						}

						//estraggo le info sui colori facenti parte di una part concept
						numPart = instance.getPartsOf().get(j2).getColors().size();
						// Unlike top-level and hasPart colors, partsOf colors are looked up by
						// both name and idWN30.
						if(numPart != 0){ 
							for(int j3 = 0; j3 < numPart; j3++)
							{
								try{
									tempName2 = instance.getPartsOf().get(j2).getColors().get(j3).getName();
									tempId2 =  instance.getPartsOf().get(j2).getColors().get(j3).getId();

									rset = stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
									if(!rset.next()){
										max++;
										stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+max+"', '', '"+sqlValue(tempId2)+"', '', '"+sqlValue(tempName2)+"', '', '', '', '', '', '', '', '', '', '', '', '', '', '');");
									}
								}catch(NullPointerException exc){
									System.out.println("[WARNING] Info extractor fails on partsof for instance name "+instance.getName());
								}
							} //chiuso colori
						}
					}//chiudo partof e le sottoinfo
				} //se non li ha li salto e passo al successiva

				//controllo se l'esemplare ha la sottoinformazione e la raccolgo
				if (instance.getFunctions().size() != 0) //se li ha eseguo e raccolgo
				{
					numEl = instance.getFunctions().size();
					for (int j2 = 0; j2 < numEl; j2++) 
					{
						try{
							tempName2 = instance.getFunctions().get(j2).getName();
							tempId2 = instance.getFunctions().get(j2).getId();

							rset = stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
							if(!rset.next()){
								max++;
								stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+max+"', '', '"+sqlValue(tempId2)+"', '', '"+sqlValue(tempName2)+"', '', '', '', '', '', '', '', '', '', '', '', '', 'x', '');");
							}
							else{
								//prendo il valore della function in quella riga della tabella e se è vuoto lo aggiorno
								if(rset.getString("function").compareTo("") == 0 ) stmt.executeUpdate("UPDATE langnatwordvalandsense SET function='x' WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
							}
						}catch(NullPointerException exc){
							System.out.println("[WARNING] Info extractor fails on functions for instance name "+instance.getName());
						}
					}
				} //se non li ha li salto e passo al successiva


				//controllo se l'esemplare ha la sottoinformazione e la raccolgo
				if (instance.getSymbols().size() != 0) //se li ha eseguo e raccolgo
				{
					numEl = instance.getSymbols().size();
					for (int j2 = 0; j2 < numEl; j2++) 
					{
						try{
							tempName2 = instance.getSymbols().get(j2).getName();
							tempId2 = instance.getSymbols().get(j2).getId();

							rset = stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
							if(!rset.next()){
								max++;
								stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+max+"', '', '"+sqlValue(tempId2)+"', '', '"+sqlValue(tempName2)+"', '', '', '', '', '', '', '', '', '', '', '', 'x', '', '');");
							}
							else{
								//prendo il valore del symbol in quella riga della tabella e se è vuoto lo aggiorno
								if(rset.getString("symbol").compareTo("") == 0 ) stmt.executeUpdate("UPDATE langnatwordvalandsense SET symbol='x' WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
							}
						}catch(NullPointerException exc){
							System.out.println("[WARNING] Info extractor fails on symbols for instance name "+instance.getName());
						}
					}
				} //se non li ha li salto e passo al successiva

				//controllo se l'esemplare ha la sottoinformazione e la raccolgo
				if (instance.getProducts().size() != 0) //se li ha eseguo e raccolgo
				{
					numEl = instance.getProducts().size();
					for (int j2 = 0; j2 < numEl; j2++) 
					{
						try{
							tempName2 = instance.getProducts().get(j2).getName();
							tempId2 = instance.getProducts().get(j2).getId();

							rset = stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
							if(!rset.next()){
								max++;
								stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+max+"', '', '"+sqlValue(tempId2)+"', '', '"+sqlValue(tempName2)+"', '', '', '', '', '', '', '', '', '', '', '', '', '', 'x');");
							}
							else{
								//prendo il valore del product in quella riga della tabella e se è vuoto lo aggiorno
								if(rset.getString("product").compareTo("") == 0 ) stmt.executeUpdate("UPDATE langnatwordvalandsense SET product='x' WHERE name='"+sqlValue(tempName2)+"' and idWN30='"+sqlValue(tempId2)+"'");
							}
						}catch(NullPointerException exc){
							System.out.println("[WARNING] Info extractor fails on products for instance name "+instance.getName());
						}
					}
				} //se non li ha li salto e passo al successiva
			}
		}catch(Exception exc){
			// Any exception other than a per-item NullPointerException lands here and skips all
			// remaining exemplars. Rows already written stay, since a JDBC connection commits each
			// statement by default.
			System.out.println("[ERRORE] Erorre nell'estrazione delle informazioni sugli esemplari.");
			exc.printStackTrace();
		}//chiudo try-catch
	}

	public static void extractInfoLocomotion(){
		String tempName2, tempId2;
		int numEl;
		// Uses the same id scheme as extractIdNameAndInfo: max(id) is read once and then
		// incremented for each insert.
		int max = 0;

		try(Connection conn = DriverManager.getConnection(nameDb, userDb, passDb)){
			Statement stmt = conn.createStatement();
			ResultSet rset = stmt.executeQuery("SELECT max(id) FROM  langnatlocomotion WHERE 1");
			if(rset.next()) max = rset.getInt(1);
			else max = 0;

			ArrayList<Instance> exemplars = S1System.getExemplarsList();

			//trovo i vari esemplari che sto gestendo
			for (int j = 0; j < exemplars.size(); j++)
			{
				Instance instance = exemplars.get(j);

				//controllo se l'esemplare ha la sottoinformazione e la raccolgo
				if (instance.getLocomotions().size() != 0) //se li ha eseguo e raccolgo
				{
					numEl = instance.getLocomotions().size();
					for (int j2 = 0; j2 < numEl; j2++) 
					{
						try{

							tempName2 = instance.getLocomotions().get(j2).getName();
							tempId2 = instance.getLocomotions().get(j2).getId();
							String tempValMov="";
							// The movement is turned into text by concatenation. When it is null,
							// an empty string is stored instead of the text "null".
							if(instance.getLocomotions().get(j2).getMovement()!=null) tempValMov = ""+instance.getLocomotions().get(j2).getMovement();

							// Locomotions are deduplicated by name only, so the first idWN30 and
							// movement seen for a name are the ones kept.
							rset = stmt.executeQuery("SELECT * FROM  langnatlocomotion WHERE name='"+sqlValue(tempName2)+"'");
							if(!rset.next()){
								max++;
								// There are six values, in table column order: id, empty, idWN30,
								// empty, name, movement.
								stmt.executeUpdate("INSERT INTO langnatlocomotion  VALUES ('"+max+"', '', '"+sqlValue(tempId2)+"', '', '"+sqlValue(tempName2)+"', '"+sqlValue(tempValMov)+"');");
							}
						}catch(NullPointerException exc){
							System.out.println("[WARNING] Info extractor fails on locomotions for instance name "+instance.getName());
						}

					}
				} //se non li ha li salto e passo al successiva
			}
			rset.close();
			conn.close();
		}catch(Exception exc){
			System.out.println("[ERRORE] Erorre nell'estrazione delle informazioni sugli esemplari.");
			exc.printStackTrace();
		}//chiudo try-catch

	}//chiudo extractInfoLocomotion

	public static void extractInfoLocation(){
		String tempName2, tempId2;
		int numEl;
		// Uses the same id scheme as extractIdNameAndInfo.
		int max = 0;

		try(Connection conn = DriverManager.getConnection(nameDb, userDb, passDb)){
			Statement stmt = conn.createStatement();
			ResultSet rset = stmt.executeQuery("SELECT max(id) FROM  langnatlocation WHERE 1");
			if(rset.next()) max = rset.getInt(1);
			else max = 0;

			ArrayList<Instance> exemplars = S1System.getExemplarsList();

			//trovo i vari esemplari che sto gestendo
			for (int j = 0; j < exemplars.size(); j++)
			{
				Instance instance = exemplars.get(j);
				//controllo se l'esemplare ha la sottoinformazione e la raccolgo
				if (instance.getLocations().size() != 0) //se li ha eseguo e raccolgo
				{
					numEl = instance.getLocations().size();
					for (int j2 = 0; j2 < numEl; j2++) 
					{
						try{
							tempName2 = instance.getLocations().get(j2).getName();
							tempId2 = instance.getLocations().get(j2).getId();

							// Each optional attribute becomes '' when null and its string form
							// otherwise.
							String tempHumidity=""; if(instance.getLocations().get(j2).getHumidity()!=null) tempHumidity = ""+instance.getLocations().get(j2).getHumidity();
							String tempAltitude=""; if(instance.getLocations().get(j2).getAltitude()!=null) tempAltitude = ""+instance.getLocations().get(j2).getAltitude();
							String tempTemperature=""; if(instance.getLocations().get(j2).getTemperature()!=null) tempTemperature = ""+instance.getLocations().get(j2).getTemperature();
							String tempTime=""; if(instance.getLocations().get(j2).getTime()!=null) tempTime = ""+instance.getLocations().get(j2).getTime();
							String tempVegetation=""; if(instance.getLocations().get(j2).getVegetation()!=null) tempVegetation = ""+instance.getLocations().get(j2).getVegetation();

							// Locations are deduplicated by name only, so the first location seen
							// for a name fixes its attributes.
							rset = stmt.executeQuery("SELECT * FROM  langnatlocation WHERE name='"+sqlValue(tempName2)+"'");
							if(!rset.next()){
								max++;
								// The values are written as humidity, temperature, altitude,
								// vegetation, time, which differs from the order they are read
								// above. This order must follow the table's columns.
								stmt.executeUpdate("INSERT INTO langnatlocation  VALUES ('"+max+"', '', '"+sqlValue(tempId2)+"', '', '"+sqlValue(tempName2)+"', '"+sqlValue(tempHumidity)+"','"+sqlValue(tempTemperature)+"','"+sqlValue(tempAltitude)+"','"+sqlValue(tempVegetation)+"','"+sqlValue(tempTime)+"');");
							}
						}catch(NullPointerException exc){
							System.out.println("[WARNING] Info extractor fails on locations for instance name "+instance.getName());
						}
					} //chiudo get(j2)
				} //se non li ha li salto e passo al successiva

			}
			rset.close();
			stmt.close();
			conn.close();
		}catch(Exception exc){
			System.out.println("[ERRORE] Erorre nell'estrazione delle informazioni sugli esemplari.");
			exc.printStackTrace();
		}//chiudo try-catch
	}

	public static void extractInfoFeeding(){
		String tempName2, tempId2;
		String tempFoodType;
		int numEl;
		// Uses the same id scheme as extractIdNameAndInfo.
		int max = 0;

		try(Connection conn = DriverManager.getConnection(nameDb, userDb, passDb)){
			Statement stmt = conn.createStatement();
			ResultSet rset = stmt.executeQuery("SELECT max(id) FROM  langnatfeeding WHERE 1");
			if(rset.next()) max = rset.getInt(1);
			else max = 0;

			ArrayList<Instance> exemplars = S1System.getExemplarsList();

			//trovo i vari esemplari che sto gestendo
			for (int j = 0; j < exemplars.size(); j++)
			{
				Instance instance = exemplars.get(j);
				//controllo se l'esemplare ha la sottoinformazione e la raccolgo
				if (instance.getFeedings().size() != 0) //se li ha eseguo e raccolgo
				{	
					numEl = instance.getFeedings().size();
					for (int j2 = 0; j2 < numEl; j2++) 
					{
						try{
							tempName2 = instance.getFeedings().get(j2).getName();
							tempId2 = instance.getFeedings().get(j2).getId();
							// A null food type is stored as '' rather than as the text "null".
							if(instance.getFeedings().get(j2).getFoodType()==null) tempFoodType="";
							else tempFoodType = ""+instance.getFeedings().get(j2).getFoodType();


							rset = stmt.executeQuery("SELECT * FROM  langnatfeeding WHERE name='"+sqlValue(tempName2)+"'");
							// next() always runs first, and the name test is evaluated only when
							// no row with this name exists. An empty name is never inserted, and
							// max grows only when a row is actually written.
							if(!rset.next() && (tempName2.compareTo("")!=0)){
								max++;
								stmt.executeUpdate("INSERT INTO langnatfeeding  VALUES ('"+max+"', '', '"+sqlValue(tempId2)+"', '', '"+sqlValue(tempName2)+"', '"+sqlValue(tempFoodType)+"','');");
							}
						}catch(NullPointerException exc){
							System.out.println("[WARNING] Info extractor fails on feedings for instance name "+instance.getName());
						}
					} //chiudo get(j2)
				} //se non li ha li salto e passo al successiva
			}
			rset.close();
			stmt.close();
			conn.close();
		}catch(Exception exc){
			System.out.println("[ERRORE] Erorre nell'estrazione delle informazioni sugli esemplari.");
			exc.printStackTrace();
		}//chiudo try-catch
	}

	public static void extractInfoColor(){
		String tempName2, tempId2, tempA, tempB, tempL;
		int numEl;
		// Uses the same id scheme as extractIdNameAndInfo.
		int max = 0;

		try(Connection conn = DriverManager.getConnection(nameDb, userDb, passDb)){
			Statement stmt = conn.createStatement();
			ResultSet rset = stmt.executeQuery("SELECT max(id) FROM  langnatcolors WHERE 1");
			
			// There is no else branch here; if no row comes back, max simply keeps its initial 0.
			if(rset.next()) max = rset.getInt(1);

			ArrayList<Instance> exemplars = S1System.getExemplarsList();
			for (int j = 0; j < exemplars.size(); j++)
			{
				Instance instance = exemplars.get(j);
				//estraggo il il primo sottolivello l'attributo color per ogni esemplare
				if (instance.getColors().size() != 0) //se li ha eseguo e raccolgo
				{	
					numEl = instance.getColors().size();
					for (int j2 = 0; j2 < numEl; j2++) 
					{
						try{
							tempName2 = instance.getColors().get(j2).getName();
							tempId2 = instance.getColors().get(j2).getId();
							// A, B and L are turned into text by concatenation, so whatever the
							// getters return is stored in its string form.
							tempA = ""+instance.getColors().get(j2).getA();
							tempB = ""+instance.getColors().get(j2).getB();
							tempL = ""+instance.getColors().get(j2).getL();

							// Colors are deduplicated by name only, so the first idWN30 and values
							// seen for a name are kept.
							rset = stmt.executeQuery("SELECT * FROM  langnatcolors WHERE name='"+sqlValue(tempName2)+"'");
							if(!rset.next()){
								max++;
								// Values follow the langnatcolors column order: id, L, A, B,
								// empty, idWN30, empty, name. L comes before A and B here even
								// though it is read last above.
								stmt.executeUpdate("INSERT INTO langnatcolors VALUES ('"+max+"', '"+sqlValue(tempL)+"', '"+sqlValue(tempA)+"', '"+sqlValue(tempB)+"','', '"+sqlValue(tempId2)+"', '', '"+sqlValue(tempName2)+"');");
							}
						}catch(NullPointerException exc){
							System.out.println("[WARNING] Info extractor fails on colors for instance name "+instance.getName());
						}
					}
				} //se non li ha li salto e passo al successiva


				//estraggo il secondo sottolivello l'attributo color per ogni esemplare per i sottoesemplari facenti parte di un concetto
				if (instance.getHasParts().size() != 0) //se li ha eseguo e raccolgo
				{
					//trovo i sottoesemplari facenti parte di un concetto
					numEl = instance.getHasParts().size();
					for (int j2 = 0; j2 < numEl; j2++) 
					{
						// Only hasPart colors are collected here, not partsOf ones. This line is
						// outside the try, so a null part concept or a null color list ends the
						// whole method through the outer catch.
						int numPart = instance.getHasParts().get(j2).getColors().size();
						if(numPart != 0){ 
							for(int j3 = 0; j3 < numPart; j3++)
							{
								try{
									tempName2 = instance.getHasParts().get(j2).getColors().get(j3).getName();
									tempId2 =  instance.getHasParts().get(j2).getColors().get(j3).getId();
									tempA = ""+instance.getHasParts().get(j2).getColors().get(j3).getA();
									tempB = ""+instance.getHasParts().get(j2).getColors().get(j3).getB();
									tempL = ""+instance.getHasParts().get(j2).getColors().get(j3).getL();

									rset = stmt.executeQuery("SELECT * FROM  langnatcolors WHERE name='"+sqlValue(tempName2)+"'");
									if(!rset.next()){
										max++;
										stmt.executeUpdate("INSERT INTO langnatcolors VALUES ('"+max+"', '"+sqlValue(tempL)+"', '"+sqlValue(tempA)+"', '"+sqlValue(tempB)+"','', '"+sqlValue(tempId2)+"', '', '"+sqlValue(tempName2)+"');");
									}
								}catch(NullPointerException exc){
									System.out.println("[WARNING] Info extractor fails on hasparts for instance name "+instance.getName());
								}
							}
						} //chiuso colori
					} //chiudo colori
				}//chiudo colori
			}
			rset.close();
			stmt.close();
			conn.close();
		}catch(Exception exc){
			System.out.println("[ERRORE] Erorre nell'estrazione delle informazioni sugli esemplari.");
			exc.printStackTrace();
		}//chiudo try-catch
	}
	
	/**
	 * Links each langnatcolors row to langnatwordvalandsense by name. Every row with that name
	 * gets the color's id in its color column, overwriting any earlier value, whatever kinds of
	 * information that row is marked for.
	 */
	public static void connectInfoAboutColors(){

		try(Connection conn = DriverManager.getConnection(nameDb, userDb, passDb)){
			Statement stmt = conn.createStatement();
			ResultSet rset = stmt.executeQuery("SELECT * FROM  langnatcolors");
			
			String nameColor, idColor;
			
			// A second statement is needed because running another query on stmt would close rset
			// while it is still being iterated.
			Statement stmt2 = conn.createStatement();
			ResultSet rset2;
			boolean foundColor=false;

			while(rset.next()){ //recupero il colore e verifico che sia presente in i.e.
				foundColor = false;
				nameColor = rset.getString("name");
				idColor = rset.getString("id");
				
				
				rset2 = stmt2.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name='"+sqlValue(nameColor)+"'");
					if(rset2.next()) foundColor = true;
				
				// The update reuses stmt2, which closes rset2; rset2 is no longer read at this
				// point.
				if(foundColor) stmt2.executeUpdate("UPDATE langnatwordvalandsense SET color='"+sqlValue(idColor)+"' WHERE name='"+sqlValue(nameColor)+"'");
							
			}
			rset.close();
			stmt.close();
			stmt2.close();
			conn.close();
		}catch(Exception exc){
			System.out.println("[ERRORE] Erorre nell'estrazione delle informazioni sugli esemplari.");
			exc.printStackTrace();
		}//chiudo try-catch
	}

	
	/**
	 * Copies idWN21 from conversionidwordnet into langnatwordvalandsense rows whose idWN21 is
	 * still empty. Values already set are kept.
	 */
	public static void storeInfoAboutIdWN21(){

		try(Connection conn = DriverManager.getConnection(nameDb, userDb, passDb)){
			Statement stmt = conn.createStatement();
			ResultSet rset = stmt.executeQuery("SELECT * FROM  conversionidwordnet");

			String idWN30, idWN21;
			String temp;

			// As in connectInfoAboutColors, queries and updates go through stmt2 so that the
			// iteration over rset stays open.
			Statement stmt2 = conn.createStatement();
			ResultSet rset2= stmt2.executeQuery("SELECT * FROM  langnatcolors");

			while(rset.next()){ //recupero la conversione e aggiorno idWN21 in i.e. se vuoto
				idWN30 = rset.getString("idWN30");
				idWN21 = rset.getString("idWN21");

				rset2 = stmt2.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE idWN30='"+sqlValue(idWN30)+"'");
				// Only the first row with this idWN30 is checked. If its idWN21 is empty, every
				// row sharing that idWN30 is updated. An SQL NULL idWN21 makes compareTo throw,
				// and the outer catch then ends the whole loop.
				if(rset2.next()){
					temp = rset2.getString("idWN21"); 
					if(temp.compareTo("")==0) stmt2.executeUpdate("UPDATE langnatwordvalandsense SET idWN21='"+sqlValue(idWN21)+"' WHERE idWN30='"+sqlValue(idWN30)+"'");
				}
			}
			rset.close();
			stmt.close();
			stmt2.close();
			conn.close();
		}catch(Exception exc){
			System.out.println("[ERRORE] Erorre nell'estrazione delle informazioni sugli esemplari.");
			exc.printStackTrace();
		}//chiudo try-catch
	}

	//raddoppia backslash e apici per inserire il valore in un letterale SQL
	private static String sqlValue(String value){
		// A null becomes the bare text null, which callers place between quotes. A null name is
		// therefore stored and matched as the string 'null', not as SQL NULL.
		if(value == null) return "null";
		// For example, O'Brien becomes O''Brien and a\b becomes a\\b, so the quote and the
		// backslash stay inside the literal on servers that treat backslash as an escape.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	/** 
	 * Metodo di supporto che recupera tutte le informazioni (classi, forma, cibo, locazioni, locomozione, ...) presenti nell'esemplare
	 * @param instance esemplare rappresentato da un oggetto tipo Instance
	 * @return HashMap<String, String> contiene i nomi e id recuperati dall'istanza passata
	 */
	private static HashMap<String, String> extractFromInstanceNameAndId(Instance instance){

		HashMap<String, String> tempHM = new HashMap<String, String>();
		String tempName, tempId;
		int numEl;

		//estraggo l'informazione principale di esemplare
		tempName = instance.getName();
		tempId = instance.getId();
		// Only pairs with both a non-empty name and a non-empty id are kept. The name is the key,
		// so a later item with the same name replaces the earlier id. A null id, or a null name
		// next to a non-empty id, throws NullPointerException to the caller, since nothing here
		// catches it. Colors are not collected, and part concepts contribute their shapes but not
		// their colors.
		if(tempId.compareTo("")!=0 && tempName.compareTo("")!=0) tempHM.put(tempName, tempId);

		//controllare se l'esemplare ha la sottoinformazione e la raccolgo
		if (instance.getClassTypes().size() != 0) //se li ha eseguo e raccolgo
		{
			numEl = instance.getClassTypes().size();
			for (int j2 = 0; j2 < numEl; j2++) 
			{
				tempName = instance.getClassTypes().get(j2).getName().trim();
				tempId = instance.getClassTypes().get(j2).getId().trim();

				if(tempId.compareTo("")!=0 && tempName.compareTo("")!=0) tempHM.put(tempName, tempId);
			}
		} //se non li ha li salto e passo al successiva


		//controllo se l'esemplare ha la sottoinformazione e la raccolgo
		if (instance.getFamilies().size() != 0) //se li ha eseguo e raccolgo
		{
			numEl = instance.getFamilies().size();
			for (int j2 = 0; j2 < numEl; j2++) 
			{
				tempName = instance.getFamilies().get(j2).getName().trim();
				tempId = instance.getFamilies().get(j2).getId().trim();

				if(tempId.compareTo("")!=0 && tempName.compareTo("")!=0) tempHM.put(tempName, tempId);
			}
		} //se non li ha li salto e passo al successiva
		

		//controllo se l'esemplare ha la sottoinformazione e la raccolgo
		if (instance.getLocations().size() != 0) //se li ha eseguo e raccolgo
		{
			numEl = instance.getLocations().size();
			for (int j2 = 0; j2 < numEl; j2++) 
			{
				tempName = instance.getLocations().get(j2).getName();
				tempId = instance.getLocations().get(j2).getId();

				if(tempId.compareTo("")!=0 && tempName.compareTo("")!=0) tempHM.put(tempName, tempId);


				//estraggo le info sui favorite location se è popolato
				int numFavLoc = instance.getLocations().get(j2).getFavoriteLocations().size();
				if(numFavLoc != 0){ 
					for(int j3 = 0; j3 < numFavLoc; j3++)
					{
						tempName = instance.getLocations().get(j2).getFavoriteLocations().get(j3).getName();
						tempId =  instance.getLocations().get(j2).getFavoriteLocations().get(j3).getId();

						if(tempId.compareTo("")!=0 && tempName.compareTo("")!=0) tempHM.put(tempName, tempId);

					} //chiuso favoriteLocations
				}
			} //chiudo get(j2)
		} //se non li ha li salto e passo al successiva




		//controllo se l'esemplare ha la sottoinformazione e la raccolgo
		if (instance.getFeedings().size() != 0) //se li ha eseguo e raccolgo
		{
			numEl = instance.getFeedings().size();
			for (int j2 = 0; j2 < numEl; j2++) 
			{
				tempName = instance.getFeedings().get(j2).getName();
				tempId = instance.getFeedings().get(j2).getId();

				if(tempId.compareTo("")!=0 && tempName.compareTo("")!=0) tempHM.put(tempName, tempId);


				//estraggo le info sui favorite food se è popolato
				int numFavFood = instance.getFeedings().get(j2).getFavoriteFoods().size();
				if(numFavFood != 0){ 
					for(int j3 = 0; j3 < numFavFood; j3++)
					{
						tempName = instance.getFeedings().get(j2).getFavoriteFoods().get(j3).getName();
						tempId = instance.getFeedings().get(j2).getFavoriteFoods().get(j3).getId();

						if(tempId.compareTo("")!=0 && tempName.compareTo("")!=0) tempHM.put(tempName, tempId);

					} //chiuso favoritefoods
				}
			} //chiudo get(j2)
		} //se non li ha li salto e passo al successiva


		//controllo se l'esemplare ha la sottoinformazione e la raccolgo
		if (instance.getShapes().size() != 0) //se li ha eseguo e raccolgo
		{
			numEl = instance.getShapes().size();
			for (int j2 = 0; j2 < numEl; j2++) 
			{
				tempName = instance.getShapes().get(j2).getName();
				tempId = instance.getShapes().get(j2).getId();

				if(tempId.compareTo("")!=0 && tempName.compareTo("")!=0) tempHM.put(tempName, tempId);

			}
		} //se non li ha li salto e passo al successiva



		//controllo se l'esemplare ha la sottoinformazione e la raccolgo
		if (instance.getLocomotions().size() != 0) //se li ha eseguo e raccolgo
		{
			numEl = instance.getLocomotions().size();
			for (int j2 = 0; j2 < numEl; j2++) 
			{
				tempName = instance.getLocomotions().get(j2).getName();
				tempId = instance.getLocomotions().get(j2).getId();

				if(tempId.compareTo("")!=0 && tempName.compareTo("")!=0) tempHM.put(tempName, tempId);

			}
		} //se non li ha li salto e passo al successiva


		//controllo se l'esemplare ha la sottoinformazione e la raccolgo
		if (instance.getHasParts().size() != 0) //se li ha eseguo e raccolgo
		{
			numEl = instance.getHasParts().size();
			for (int j2 = 0; j2 < numEl; j2++) 
			{
				tempName = instance.getHasParts().get(j2).getName();
				tempId = instance.getHasParts().get(j2).getId();

				if(tempId.compareTo("")!=0 && tempName.compareTo("")!=0) tempHM.put(tempName, tempId);


				//estraggo le info sulle eventuali shape facenti parte di una part concept
				int numPart = instance.getHasParts().get(j2).getShapes().size();
				if(numPart != 0){ 
					for(int j3 = 0; j3 < numPart; j3++)
					{
						tempName = instance.getHasParts().get(j2).getShapes().get(j3).getName();
						tempId =  instance.getHasParts().get(j2).getShapes().get(j3).getId();

						if(tempId.compareTo("")!=0 && tempName.compareTo("")!=0) tempHM.put(tempName, tempId);

					} //chiuso shape
				}
			}//chiudo haspart e le sottoinfo
		} //se non li ha li salto e passo al successiva


		//controllo se l'esemplare ha la sottoinformazione e la raccolgo
		if (instance.getPartsOf().size() != 0) //se li ha eseguo e raccolgo
		{
			numEl = instance.getPartsOf().size();
			for (int j2 = 0; j2 < numEl; j2++) 
			{
				tempName = instance.getPartsOf().get(j2).getName();
				tempId = instance.getPartsOf().get(j2).getId();
				if(tempId.compareTo("")!=0 && tempName.compareTo("")!=0) tempHM.put(tempName, tempId);

				//estraggo le info sulle eventuali shape facenti parte di una part concept
				int numPart = instance.getPartsOf().get(j2).getShapes().size();
				if(numPart != 0){ 
					for(int j3 = 0; j3 < numPart; j3++)
					{
						tempName = instance.getPartsOf().get(j2).getShapes().get(j3).getName();
						tempId =  instance.getPartsOf().get(j2).getShapes().get(j3).getId();

						if(tempId.compareTo("")!=0 && tempName.compareTo("")!=0) tempHM.put(tempName, tempId);

					} //chiuso shape
				}
			}//chiudo partof e le sottoinfo
		} //se non li ha li salto e passo al successiva


		//controllo se l'esemplare ha la sottoinformazione e la raccolgo
		if (instance.getFunctions().size() != 0) //se li ha eseguo e raccolgo
		{
			numEl = instance.getFunctions().size();
			for (int j2 = 0; j2 < numEl; j2++) 
			{
				tempName = instance.getFunctions().get(j2).getName();
				tempId = instance.getFunctions().get(j2).getId();
				if(tempId.compareTo("")!=0 && tempName.compareTo("")!=0) tempHM.put(tempName, tempId);

			}
		} //se non li ha li salto e passo al successiva


		//controllo se l'esemplare ha la sottoinformazione e la raccolgo
		if (instance.getSymbols().size() != 0) //se li ha eseguo e raccolgo
		{
			numEl = instance.getSymbols().size();
			for (int j2 = 0; j2 < numEl; j2++) 
			{
				tempName = instance.getSymbols().get(j2).getName();
				tempId = instance.getSymbols().get(j2).getId();
				if(tempId.compareTo("")!=0 && tempName.compareTo("")!=0) tempHM.put(tempName, tempId);

			}
		} //se non li ha li salto e passo al successiva


		//controllo se l'esemplare ha la sottoinformazione e la raccolgo
		if (instance.getProducts().size() != 0) //se li ha eseguo e raccolgo
		{
			numEl = instance.getProducts().size();
			for (int j2 = 0; j2 < numEl; j2++) 
			{
				tempName = instance.getProducts().get(j2).getName();
				tempId = instance.getProducts().get(j2).getId();
				
				if(tempId.compareTo("")!=0 && tempName.compareTo("")!=0) tempHM.put(tempName, tempId);

			}
		} //se non li ha li salto e passo al successiva

		return tempHM;
	}//chiudo extractFromInstanceNameAndId
}
