/*
 * Turns an Instance's attributes (classes, families, shapes, colors, locations, feedings,
 * locomotions, parts, functions, products, symbols) into one comma-separated text of bracketed
 * ids, each prefixed by a relation name read from the relationfroms1tos2 table for the configured
 * ontology. A missing id is resolved first from a name->id map built from a prototype, then
 * through findIdWN. findIdWN gathers the WordNet synsets of a word and returns the first whose
 * zero-padded hashCode is found in the idWN30 column of langnatwordvalandsense.
 * convertOutputS1ToInputS2 repeats the conversion of one query instance once per found prototype,
 * and findWordnetIdOfResS1 labels results as "name(id)". All methods share only the static
 * settings below and open their own database connections.
 */
package melrabex;

import edu.smu.tspell.wordnet.Synset;
import edu.smu.tspell.wordnet.SynsetType;
import edu.smu.tspell.wordnet.WordNetDatabase;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.Instance;
import main.ProtoDistance;
import main.S1System;

import util.ConfigS1S2;

/**
 * Classe che serve da dominio per le interazioni tra S1 ed S2
 */
public class S1S2Bridge {

    /**
     * Connection settings are copied from ConfigS1S2 once, when the class is initialized, and are
     * never reassigned. Every method opens a fresh connection with them through DriverManager.
     */
    private static String dbURI = ConfigS1S2.getDbURI();
    private static String dbUser = ConfigS1S2.getDbUser();
    private static String dbPassword = ConfigS1S2.getDbPassword();
    /**
     * Read as a field rather than through a getter. It is concatenated into every
     * relationfroms1tos2 query, so it decides which relation names are written for shapes, colors,
     * locations and the other related attributes.
     */
    private static String ontologyName = ConfigS1S2.ontologyName;
    /**
     * Installed as the wordnet.database.dir system property at the start of each findIdWN call,
     * before the WordNet database instance is requested.
     */
    private static String wordnetDbDirectoryPath = ConfigS1S2.getWordnetDbDirectoryPath();
            
    /*
     * Metta il risultato di S1 in input ad S2.
     * Per ognuno dei primi numberOfFoundPrototypes risultati di S1 l'istanza query viene
     * convertita nel formato di S2 usando la mappa nome->id estratta dal prototipo.
     */
    public static String[] convertOutputS1ToInputS2(Instance query,int numberOfFoundPrototypes, List<ProtoDistance> resS1) throws SQLException {
        // The array length comes from numberOfFoundPrototypes, not from resS1.size(). A count
        // larger than the list makes resS1.get(k) throw IndexOutOfBoundsException. A count of zero
        // returns an empty array after the test query has run.
        String[] inputS2=new String[numberOfFoundPrototypes];
        
        // This connection serves only the test query. Each call to convertInstanceToS2Format opens
        // its own connection, so two connections are open at the same time during the loop.
        // try-with-resources closes this one on every exit, including the rethrow.
        try(Connection conn = DriverManager.getConnection(dbURI,dbUser, dbPassword)){
            Statement stmt = conn.createStatement();
            
            // Its result is never read. A missing table or a refused connection raises
            // SQLException here, before any entry of the array is filled.
            ResultSet rset = stmt.executeQuery("SELECT max(id) FROM  langnatwordvalandsense");      //questo codice serve solo per testare la connessione

            //DIsposizione e correlazione del risultato di S1
        	for(int k=0; k<numberOfFoundPrototypes; k++){
                // Each prototype contributes only its name->id map. The instance that is converted
                // is always the same query. Entries therefore differ only where the query has
                // elements without their own id that the prototype's map can supply.
                Instance instance=resS1.get(k).getInstance();
                // The map is passed straight to the converter, which treats a null map as empty.
                // In that case all id lookups for this entry fall through to WordNet.
                HashMap<String, String> valueOfS1 = PrototypesInfoExtractor.extractFromInstanceNameAndId(instance);
                inputS2[k]=S1S2Bridge.convertInstanceToS2Format(query, valueOfS1);
            }
        }
        catch(SQLException exc){
            // When the connection, the test query or a conversion fails, the error is reported and
            // passed on to the caller.
            System.out.println("[ERRORE 5] Errore nell'estrazione delle informazioni sui prototipi.");
            throw exc;
        }
    
        // Entry k corresponds to the k-th element of resS1, in list order.
        return inputS2;
    }
    
    
    /*
     * Converto un'istanza di S1 nell'opportuno formato per S2.
     * Per gli elementi senza id si usa la mappa nome->id passata come parametro;
     * se il nome non vi compare l'id viene cercato nella Wordnet.
     * Le relazioni di S2 vengono lette dalla tabella relationfroms1tos2 per l'ontologia configurata.
     */
    public static String convertInstanceToS2Format(Instance instance, HashMap<String, String> mappExternalIdWithinWNIdSyntacticSemantic) throws SQLException {
        // Replacing null with an empty map lets the lookups below run without null checks. Every
        // element with no id then resolves through findIdWN.
        if(mappExternalIdWithinWNIdSyntacticSemantic==null)
            mappExternalIdWithinWNIdSyntacticSemantic=new HashMap<String, String>();
        // Built by concatenation. Each top-level element ends with a comma, and the final comma is
        // removed just before returning.
        String inputS2="";
        // This connection is used only for relation lookups. findIdWN opens a separate connection
        // on every call, so one conversion may open many connections in turn.
        try(Connection conn = DriverManager.getConnection(dbURI,dbUser, dbPassword)){
            Statement stmt = conn.createStatement();
              
            //DIsposizione e correlazione del risultato di S1
            if(!instance.getClassTypes().isEmpty()){
                int numEl=instance.getClassTypes().size();
                for(int idx=0;idx<numEl;idx++){
                    // The name is compared after trimming, so a name made only of spaces is
                    // skipped. Locations, feedings and parts do not trim, and their names are used
                    // as given, both for the map lookup and for WordNet.
                    String tempName=instance.getClassTypes().get(idx).getName().trim();
                    String tempId=instance.getClassTypes().get(idx).getId();
                    if(tempName!=null && tempName.compareTo("")!=0){
                        //cerco l'id corrispondente alla classe
                        if(tempId==null || "".equals(tempId.trim())){
                            String substitute=mappExternalIdWithinWNIdSyntacticSemantic.get(tempName);
                            if(substitute==null)
                                tempId=S1S2Bridge.findIdWN(tempName);
                            else
                                tempId=substitute;
                        }
                        // The leading space and the trailing comma separate flat elements. Only
                        // the last comma of the whole text is removed later.
                        inputS2+=" ["+tempId+"],";
                    }
                }
            }
        	// Families follow exactly the same rules as classes: no relation, and the same id
        	// resolution order.
        	if(!instance.getFamilies().isEmpty()){
                int numEl=instance.getFamilies().size();
                for(int idx=0;idx<numEl;idx++){
                    String tempName=instance.getFamilies().get(idx).getName().trim();
                    String tempId=instance.getFamilies().get(idx).getId();
                    if(tempName!=null && tempName.compareTo("")!=0){
                        //cerco l'id corrispondente alla famiglia
                        if(tempId==null || "".equals(tempId.trim())){
                            String substitute=mappExternalIdWithinWNIdSyntacticSemantic.get(tempName);
                            if(substitute==null)
                                tempId=S1S2Bridge.findIdWN(tempName);
                            else
                                tempId=substitute;
                        }
                        inputS2+=" ["+tempId+"],";
                    }
                }
            }
            if(!instance.getShapes().isEmpty()){
                int numEl=instance.getShapes().size();
                for(int idx=0;idx<numEl;idx++){
                    String tempName=instance.getShapes().get(idx).getName().trim();
                    String tempId=instance.getShapes().get(idx).getId();
                    if(tempName!=null && tempName.compareTo("")!=0){
                        // Only the first row is read. With no row for 'shape' in this ontology,
                        // the shape is dropped even when its id is known. The query runs once per
                        // non-empty shape.
                        ResultSet rset = stmt.executeQuery("SELECT * FROM  relationfroms1tos2 WHERE relationS1='shape' and " +
                                "ontologyName='"+ontologyName+"'");
                        if(rset.next()){
                            // The relation name is trimmed before use. With relation R and id S,
                            // the element reads " [R S],".
                            String tempRelation=rset.getString("relationS2").trim();
                            //cerco l'id corrispondente al nome della forma
                            if(tempId==null || "".equals(tempId.trim())){
                                String substitute=mappExternalIdWithinWNIdSyntacticSemantic.get(tempName);
                                if(substitute==null)
                                    tempId=S1S2Bridge.findIdWN(tempName);
                                else
                                    tempId=substitute;
                            }
                            inputS2+=" ["+tempRelation+" "+tempId+"],";
                        }
                    }
                }
            }
            if(!instance.getColors().isEmpty()){
                int numEl=instance.getColors().size();
                for(int idx=0;idx<numEl;idx++){
                    String tempName=instance.getColors().get(idx).getName().trim();
                    String tempId=instance.getColors().get(idx).getId();
                    if(tempName!=null && tempName.compareTo("")!=0){
                        ResultSet rset = stmt.executeQuery("SELECT * FROM  relationfroms1tos2 WHERE relationS1='color' and " +
                                "ontologyName='"+ontologyName+"'");
                        if(rset.next()){
                            String tempRelation=rset.getString("relationS2").trim();
                            if(tempId==null || "".equals(tempId.trim())){
                                String substitute=mappExternalIdWithinWNIdSyntacticSemantic.get(tempName);
                                if(substitute==null)
                                    tempId=S1S2Bridge.findIdWN(tempName);
                                else
                                    tempId=substitute;
                            }
                            inputS2+=" ["+tempRelation+" "+tempId+"],";
                        }
                    }
                }
            }
            // Location names are not trimmed here. A name with spaces around it is looked up
            // as-is, both in the map and in WordNet.
            if(!instance.getLocations().isEmpty()){
                int numEl=instance.getLocations().size();
                for(int idx=0;idx<numEl;idx++){
                    String tempName=instance.getLocations().get(idx).getName();
                    String tempId=instance.getLocations().get(idx).getId();
                    if(tempName!=null && tempName.compareTo("")!=0){
                        ResultSet rset = stmt.executeQuery("SELECT * FROM  relationfroms1tos2 WHERE relationS1='location' and " +
                                "ontologyName='"+ontologyName+"'");
                        if(rset.next()){
                            String tempRelation=rset.getString("relationS2").trim();
                            if(tempId==null || "".equals(tempId.trim())){
                                String substitute=mappExternalIdWithinWNIdSyntacticSemantic.get(tempName);
                                if(substitute==null)
                                    tempId=S1S2Bridge.findIdWN(tempName);
                                else
                                    tempId=substitute;
                            }
                            inputS2+=" ["+tempRelation+" "+tempId+"],";
                        }
                    }
                    //favorite Locations
                    int numFavLoc=instance.getLocations().get(idx).getFavoriteLocations().size();
                    if(numFavLoc!=0){
                        for(int subIdx=0;subIdx<numFavLoc;subIdx++){
                            tempName=instance.getLocations().get(idx).getFavoriteLocations().get(subIdx).getName();
                            tempId=instance.getLocations().get(idx).getFavoriteLocations().get(subIdx).getId();
                            if(tempName!=null && tempName.compareTo("")!=0){
                                ResultSet rset = stmt.executeQuery("SELECT * FROM  relationfroms1tos2 WHERE relationS1='location' and " +
                                        "ontologyName='"+ontologyName+"'");
                                if(rset.next()){
                                    String tempRelation=rset.getString("relationS2").trim();
                                    if(tempId==null || "".equals(tempId.trim())){
                                        String substitute=mappExternalIdWithinWNIdSyntacticSemantic.get(tempName);
                                        if(substitute==null)
                                            tempId=S1S2Bridge.findIdWN(tempName);
                                        else
                                            tempId=substitute;
                                    }
                                    inputS2+=" ["+tempRelation+" "+tempId+"],";
                                }
                            }
                        }
                    }
                }
            }
            // The size is read again on every pass. This gives the same count as caching it, since
            // nothing here changes the list.
            if(!instance.getFeedings().isEmpty()){
                for(int idx=0;idx<instance.getFeedings().size();idx++){
                    String tempName=instance.getFeedings().get(idx).getName();
                    String tempId=instance.getFeedings().get(idx).getId();
                    if(tempName!=null && tempName.compareTo("")!=0){
                        ResultSet rset = stmt.executeQuery("SELECT * FROM  relationfroms1tos2 WHERE relationS1='feeding' and " +
                                "ontologyName='"+ontologyName+"'");
                        if(rset.next()){
                            String tempRelation=rset.getString("relationS2").trim();
                            //cerco l'id corrispondente al feeding
                            if(tempId==null || "".equals(tempId.trim())){
                                String substitute=mappExternalIdWithinWNIdSyntacticSemantic.get(tempName);
                                if(substitute==null)
                                    tempId=S1S2Bridge.findIdWN(tempName);
                                else
                                    tempId=substitute;
                            }
                            inputS2+=" ["+tempRelation+" "+tempId+"],";
                        }
                    }
                    //favorite foods
                    int numFavFeed=instance.getFeedings().get(idx).getFavoriteFoods().size();
                    // Favorite foods are looked up with the feeding relation and written as
                    // separate elements after their feeding, in the same "[relation id]" form.
                    if(numFavFeed!=0){
                        // Each favorite food runs its own 'feeding' relation query and resolves
                        // its id with the same fallback order as every other element.
                        for(int subIdx=0;subIdx<numFavFeed;subIdx++){
                            tempName=instance.getFeedings().get(idx).getFavoriteFoods().get(subIdx).getName();
                            tempId=instance.getFeedings().get(idx).getFavoriteFoods().get(subIdx).getId();
                            if(tempName!=null && tempName.compareTo("")!=0){
                                ResultSet rset = stmt.executeQuery("SELECT * FROM  relationfroms1tos2 WHERE relationS1='feeding' and " +
                                        "ontologyName='"+ontologyName+"'");
                                if(rset.next()){
                                    String tempRelation=rset.getString("relationS2").trim();
                                    if(tempId==null || "".equals(tempId.trim())){
                                        String substitute=mappExternalIdWithinWNIdSyntacticSemantic.get(tempName);
                                        if(substitute==null)
                                            tempId=S1S2Bridge.findIdWN(tempName);
                                        else
                                            tempId=substitute;
                                    }
                                    inputS2+=" ["+tempRelation+" "+tempId+"],";
                                }
                            }
                        }
                    }
                }
            }
            // Locomotion names are trimmed, as with shapes and colors. The element is written only
            // when a 'locomotion' relation row exists.
            if(!instance.getLocomotions().isEmpty()){
                int numEl=instance.getLocomotions().size();
                for(int idx=0;idx<numEl;idx++){
                    String tempName=instance.getLocomotions().get(idx).getName().trim();
                    String tempId=instance.getLocomotions().get(idx).getId();
                    if(tempName!=null && tempName.compareTo("")!=0){
                        ResultSet rset = stmt.executeQuery("SELECT * FROM  relationfroms1tos2 WHERE relationS1='locomotion' " +
                                "and ontologyName='"+ontologyName+"'");
                        if(rset.next()){
                            String tempRelation=rset.getString("relationS2").trim();
                            if(tempId==null || "".equals(tempId.trim())){
                                String substitute=mappExternalIdWithinWNIdSyntacticSemantic.get(tempName);
                                if(substitute==null)
                                    tempId=S1S2Bridge.findIdWN(tempName);
                                else
                                    tempId=substitute;
                            }
                            inputS2+=" ["+tempRelation+" "+tempId+"],";
                        }
                    }
                }
            }
            // Each conceptual part becomes one group that nests its own shapes and colors. Unlike
            // the flat elements, the group is opened without a leading space.
            if(!instance.getHasParts().isEmpty()){
                int numEl=instance.getHasParts().size();
                for(int idx=0;idx<numEl;idx++){
                    //parti concettuali
                    String tempName=instance.getHasParts().get(idx).getName();
                    String tempId=instance.getHasParts().get(idx).getId();
                    // Records whether the part's opening "[relation {[id] " was written. When it
                    // stays false, the shape and color counts below are forced to zero, so part
                    // contents never appear outside a group.
                    boolean groupOpened=false;
                    if(tempName!=null && tempName.compareTo("")!=0){
                        ResultSet rset = stmt.executeQuery("SELECT * FROM  relationfroms1tos2 WHERE relationS1='hasPart' " +
                                "and ontologyName='"+ontologyName+"'");
                        if(rset.next()){
                            String tempRelation=rset.getString("relationS2").trim();
                            if(tempId==null || "".equals(tempId.trim())){
                                String substitute=mappExternalIdWithinWNIdSyntacticSemantic.get(tempName);
                                if(substitute==null)
                                    tempId=S1S2Bridge.findIdWN(tempName);
                                else
                                    tempId=substitute;
                            }
                            // Opens the group without a closing bracket. The "}]," that closes it
                            // is added only after all of the part's shapes and colors.
                            inputS2+="["+tempRelation+" {["+tempId+"] ";
                            groupOpened=true;
                        }
                    }
                    //forme della parti
                    int numPart=groupOpened ? instance.getHasParts().get(idx).getShapes().size() : 0;
                    // Part shapes and colors are written only inside their part's group, as
                    // "[relation id] " items, not comma-separated elements.
                    for(int subIdx=0;subIdx<numPart;subIdx++){
                        // Part shapes use the same 'shape' relation as top-level shapes, but each
                        // is written as "[Rs S] " with a trailing space and no comma.
                        tempName=instance.getHasParts().get(idx).getShapes().get(subIdx).getName();
                        tempId=instance.getHasParts().get(idx).getShapes().get(subIdx).getId();
                        if(tempName!=null && tempName.compareTo("")!=0){
                            ResultSet rset = stmt.executeQuery("SELECT * FROM  relationfroms1tos2 WHERE relationS1='shape' " +
                                    "and ontologyName='"+ontologyName+"'");
                            if(rset.next()){
                                String tempRelation=rset.getString("relationS2").trim();
                                if(tempId==null || "".equals(tempId.trim())){
                                    String substitute=mappExternalIdWithinWNIdSyntacticSemantic.get(tempName);
                                    if(substitute==null)
                                        tempId=S1S2Bridge.findIdWN(tempName);
                                    else
                                        tempId=substitute;
                                }
                                // No comma is added here. As a result, the final comma search at
                                // the end cannot cut inside a group, because a group always ends
                                // with "}],".
                                inputS2+="["+tempRelation+" "+tempId+"] ";
                            }
                        }
                    }
                    //colori della parte
                    numPart=groupOpened ? instance.getHasParts().get(idx).getColors().size() : 0;
                    // The color count was reset to zero above when the group was not opened.
                    // Otherwise colors are written after the shapes, in the same "[Rc C] " form.
                    for(int subIdx=0;subIdx<numPart;subIdx++){
                        tempName=instance.getHasParts().get(idx).getColors().get(subIdx).getName();
                        tempId=instance.getHasParts().get(idx).getColors().get(subIdx).getId();
                        if(tempName!=null && tempName.compareTo("")!=0){
                            ResultSet rset = stmt.executeQuery("SELECT * FROM  relationfroms1tos2 WHERE relationS1='color' and " +
                                    "ontologyName='"+ontologyName+"'");
                            if(rset.next()){
                                String tempRelation=rset.getString("relationS2").trim();
                                if(tempId==null || "".equals(tempId.trim())){
                                    String substitute=mappExternalIdWithinWNIdSyntacticSemantic.get(tempName);
                                    if(substitute==null)
                                        tempId=S1S2Bridge.findIdWN(tempName);
                                    else
                                        tempId=substitute;
                                }
                                inputS2+="["+tempRelation+" "+tempId+"] ";
                            }
                        }
                    }
                    // The part group is closed here when its opening "[relation {[id] " was
                    // written, that is when the part name is non-empty and a hasPart row exists
                    // for the ontology; otherwise nothing of the part is written. The trim removes
                    // the space left by the last shape or color, and also any leading space of the
                    // whole string built so far. With relation R, part id P, shape relation Rs
                    // with id S and color relation Rc with id C, the group reads "[R {[P] [Rs S]
                    // [Rc C]}],".
                    if(groupOpened)
                        inputS2=inputS2.trim()+"}],";
                }
            }
            // Abstract parts are built the same way as conceptual parts, using the 'partOf'
            // relation for the group's opening.
            if(!instance.getPartsOf().isEmpty()){
                int numEl=instance.getPartsOf().size();
                for(int idx=0;idx<numEl;idx++){
                    //parti astratte
                    String tempName=instance.getPartsOf().get(idx).getName();
                    String tempId=instance.getPartsOf().get(idx).getId();
                    boolean groupOpened=false;
                    if(tempName!=null && tempName.compareTo("")!=0){
                        ResultSet rset = stmt.executeQuery("SELECT * FROM  relationfroms1tos2 WHERE relationS1='partOf' " +
                                "and ontologyName='"+ontologyName+"'");
                        if(rset.next()){
                            String tempRelation=rset.getString("relationS2").trim();
                            if(tempId==null || "".equals(tempId.trim())){
                                String substitute=mappExternalIdWithinWNIdSyntacticSemantic.get(tempName);
                                if(substitute==null)
                                    tempId=S1S2Bridge.findIdWN(tempName);
                                else
                                    tempId=substitute;
                            }
                            // The group is opened with the partOf relation and the part's id.
                            // Shapes and colors of this part then fill the group.
                            inputS2+="["+tempRelation+" {["+tempId+"] ";
                            groupOpened=true;
                        }
                    }
                    //forme della parti
                    int numPart=groupOpened ? instance.getPartsOf().get(idx).getShapes().size() : 0;
                    // Shapes of an abstract part are added only while its group is open, which the
                    // zero count enforces.
                    for(int subIdx=0;subIdx<numPart;subIdx++){
                        tempName=instance.getPartsOf().get(idx).getShapes().get(subIdx).getName();
                        tempId=instance.getPartsOf().get(idx).getShapes().get(subIdx).getId();
                        if(tempName!=null && tempName.compareTo("")!=0){
                            ResultSet rset = stmt.executeQuery("SELECT * FROM  relationfroms1tos2 WHERE relationS1='shape' " +
                                    "and ontologyName='"+ontologyName+"'");
                            if(rset.next()){
                                String tempRelation=rset.getString("relationS2").trim();
                                if(tempId==null || "".equals(tempId.trim())){
                                    String substitute=mappExternalIdWithinWNIdSyntacticSemantic.get(tempName);
                                    if(substitute==null)
                                        tempId=S1S2Bridge.findIdWN(tempName);
                                    else
                                        tempId=substitute;
                                }
                                inputS2+="["+tempRelation+" "+tempId+"] ";
                            }
                        }
                    }
                    //colori della parte
                    numPart=groupOpened ? instance.getPartsOf().get(idx).getColors().size() : 0;
                    // Colors of an abstract part use the 'color' relation and are written inside
                    // the group, like shapes.
                    for(int subIdx=0;subIdx<numPart;subIdx++){
                        tempName=instance.getPartsOf().get(idx).getColors().get(subIdx).getName();
                        tempId=instance.getPartsOf().get(idx).getColors().get(subIdx).getId();
                        if(tempName!=null && tempName.compareTo("")!=0){
                            ResultSet rset = stmt.executeQuery("SELECT * FROM  relationfroms1tos2 WHERE relationS1='color' and " +
                                    "ontologyName='"+ontologyName+"'");
                            if(rset.next()){
                                String tempRelation=rset.getString("relationS2").trim();
                                if(tempId==null || "".equals(tempId.trim())){
                                    String substitute=mappExternalIdWithinWNIdSyntacticSemantic.get(tempName);
                                    if(substitute==null)
                                        tempId=S1S2Bridge.findIdWN(tempName);
                                    else
                                        tempId=substitute;
                                }
                                inputS2+="["+tempRelation+" "+tempId+"] ";
                            }
                        }
                    }
                    // Same closing rule as for conceptual parts: a partOf group is closed here
                    // when its opening was written, and the whole string is trimmed first.
                    if(groupOpened)
                        inputS2=inputS2.trim()+"}],";
                }
            }
            // Functions are written as flat " [relation id]," elements when a 'function' relation
            // row exists for the ontology.
            if(!instance.getFunctions().isEmpty()){
                int numEl=instance.getFunctions().size();
                for(int idx=0;idx<numEl;idx++){
                    String tempName=instance.getFunctions().get(idx).getName().trim();
                    String tempId=instance.getFunctions().get(idx).getId();
                    if(tempName!=null && tempName.compareTo("")!=0){
                        ResultSet rset = stmt.executeQuery("SELECT * FROM  relationfroms1tos2 WHERE relationS1='function" +
                                "' and ontologyName='"+ontologyName+"'");
                        if(rset.next()){
                            String tempRelation=rset.getString("relationS2").trim();
                            if(tempId==null || "".equals(tempId.trim())){
                                String substitute=mappExternalIdWithinWNIdSyntacticSemantic.get(tempName);
                                if(substitute==null)
                                    tempId=S1S2Bridge.findIdWN(tempName);
                                else
                                    tempId=substitute;
                            }
                            inputS2+=" ["+tempRelation+" "+tempId+"],";
                        }
                    }
                }
            }
            // Products follow the same flat form and lookup order as functions, with the 'product'
            // relation.
            if(!instance.getProducts().isEmpty()){
                int numEl=instance.getProducts().size();
                for(int idx=0;idx<numEl;idx++){
                    String tempName=instance.getProducts().get(idx).getName().trim();
                    String tempId=instance.getProducts().get(idx).getId();
                    if(tempName!=null && tempName.compareTo("")!=0){
                        ResultSet rset = stmt.executeQuery("SELECT * FROM  relationfroms1tos2 WHERE relationS1='product" +
                                "' and ontologyName='"+ontologyName+"'");
                        if(rset.next()){
                            String tempRelation=rset.getString("relationS2").trim();
                            if(tempId==null || "".equals(tempId.trim())){
                                String substitute=mappExternalIdWithinWNIdSyntacticSemantic.get(tempName);
                                if(substitute==null)
                                    tempId=S1S2Bridge.findIdWN(tempName);
                                else
                                    tempId=substitute;
                            }
                            inputS2+=" ["+tempRelation+" "+tempId+"],";
                        }
                    }
                }
            }
            // Symbols are the last attribute written. They use the 'symbol' relation and the same
            // id resolution.
            if(!instance.getSymbols().isEmpty()){
                int numEl=instance.getSymbols().size();
                for(int idx=0;idx<numEl;idx++){
                    String tempName=instance.getSymbols().get(idx).getName().trim();
                    String tempId=instance.getSymbols().get(idx).getId();
                    if(tempName!=null && tempName.compareTo("")!=0){
                        ResultSet rset = stmt.executeQuery("SELECT * FROM  relationfroms1tos2 WHERE relationS1='symbol" +
                                "' and ontologyName='"+ontologyName+"'");
                        if(rset.next()){
                            String tempRelation=rset.getString("relationS2").trim();
                            if(tempId==null || "".equals(tempId.trim())){
                                String substitute=mappExternalIdWithinWNIdSyntacticSemantic.get(tempName);
                                if(substitute==null)
                                    tempId=S1S2Bridge.findIdWN(tempName);
                                else
                                    tempId=substitute;
                            }
                            inputS2+=" ["+tempRelation+" "+tempId+"],";
                        }
                    }
                }
            }
        }
        catch(SQLException exc){
            // Any SQLException stops the conversion and is passed on, so no truncated text is
            // returned.
            System.out.println("[ERRORE 2] Errore nell'estrazione delle informazioni sui prototipi.");
            throw exc;
        }
        
        // Removes only the last comma, which is the separator after the final element. For
        // example, " [5], [R 7]," becomes " [5], [R 7]". If nothing was written, no comma is found
        // and the empty string is returned. A leading space stays unless a group's trim removed
        // it.
        int posLastComma=inputS2.lastIndexOf(",");
        if(posLastComma!=-1)
            inputS2=inputS2.substring(0,posLastComma);
        
        return inputS2;
    }
    
    /*
     * Converte l'output di S1 nel corretto formato
     * Prima viene cercato negli id di S1 l'id appropriato.
     * Se non si riesce a trovare nessuna corrispondenza si cercano direttamente le
     * parole nella Wordnet. 
     * Se neanche in questo modo si trova nulla, viene restituito il nome della parola.
     */
    public static String[] findWordnetIdOfResS1_DACANCELLARE(String[] resultS1) throws Exception{
    	// Each name in resultS1 becomes "name(id)" at the same position. The output array has the
    	// same length as the input.
    	String [] newResultS1 = new String[resultS1.length];
    	
        //recupero dalla classificazione di S1 le possibili parole
        ArrayList<Instance> prototypes = S1System.getPrototypesList();
        Instance instance = null;
        HashMap<String, String> nameIdMapping=new HashMap<String, String>();
        
        // Builds a name->id map from every prototype in S1System's list. This map, not a
        // per-result map, supplies the ids below.
        for(int index=0;index<prototypes.size();index++){
            instance = prototypes.get(index);
            String name=instance.getName();
            String id=instance.getId();
            // With duplicate names, the later prototype's id replaces the earlier one. A null id
            // stored here counts as missing at lookup time.
            nameIdMapping.put(name,id);
        }
    	
        try(Connection conn = DriverManager.getConnection(dbURI,dbUser, dbPassword)){
            Statement stmt = conn.createStatement();
            
            // The result is not read. The query only makes a connection or table failure raise
            // SQLException before the loop starts.
            ResultSet rset = stmt.executeQuery("SELECT max(id) FROM langnatwordvalandsense WHERE 1");      //questo codice serve solo per testare la connessione
    
             for(int k=0; k< resultS1.length;k++){
            	
            	String nameRes= resultS1[k];    		
            	// A name missing from the map, or one mapped to null, is resolved through
            	// findIdWN.
            	String idRes=nameIdMapping.get(nameRes);
            	
            	// Without braces, the if controls only the findIdWN call, and the assignment below
            	// runs for every k. Because findIdWN returns the word when no synset exists, an
            	// entry can read "name(name)".
            	if(idRes==null)
	            	//cerco l'id corrispondente alla classe
	                idRes= S1S2Bridge.findIdWN(nameRes);
	                
	             newResultS1[k] = nameRes +  "("+ idRes + ")" ;
             }
        }
        catch(SQLException exc){
            // A connection failure is passed on rather than returning entries left null.
            System.out.println("[ERRORE 3] Errore nell'estrazione delle informazioni sui prototipi.");
            throw exc;
        }
    
    	return newResultS1;
    }
    
    /*
     * Trovo il concetto di wordnet corrispondente al termine.
     * La ricerca viene fatta nella Wordnet!
     * L'id restituito come output è l'id wordnet e che può essere uno qualsiasi (semanticamente
     * sbagliato) tra quelli disponibili nella wordnet.
     */
    public static String findIdWN(String word){
        // The WordNet library reads its database location from this property, so it is set before
        // requesting the instance.
        System.setProperty( "wordnet.database.dir", wordnetDbDirectoryPath);

        // The file-based WordNet database is obtained after the directory property above has been
        // set.
        WordNetDatabase database = WordNetDatabase.getFileInstance();
        // Synsets are fetched for five parts of speech. They are copied below in a different
        // order: noun, verb, adjective, adjective satellite, adverb. That copy order decides which
        // synset counts as "first".
        Synset[] adverbSynsets = database.getSynsets(word, SynsetType.ADVERB);
        Synset[] adjectiveSatelliteSynsets = database.getSynsets(word,SynsetType.ADJECTIVE_SATELLITE);
        Synset[] adjectiveSynsets = database.getSynsets(word, SynsetType.ADJECTIVE);
        Synset[] verbSynsets = database.getSynsets(word, SynsetType.VERB);
        Synset[] nounSynsets = database.getSynsets(word, SynsetType.NOUN);
        // The array is sized to the total of the five lookups and filled in the copy order. cont
        // ends equal to the array length.
        Synset[] synsets=new Synset[nounSynsets.length+verbSynsets.length+adjectiveSynsets.length+adjectiveSatelliteSynsets.length+adverbSynsets.length];
        int cont=0;
        for(Synset nounSynset:nounSynsets){
            synsets[cont]=nounSynset;
            cont++;
        }
        for(Synset verbSynset:verbSynsets){
            synsets[cont]=verbSynset;
            cont++;
        }
        for(Synset adjectiveSynset:adjectiveSynsets){
            synsets[cont]=adjectiveSynset;
            cont++;
        }
        for(Synset adjectiveSatelliteSynset:adjectiveSatelliteSynsets){
            synsets[cont]=adjectiveSatelliteSynset;
            cont++;
        }
        for(Synset adverbSynset:adverbSynsets){
            synsets[cont]=adverbSynset;
            cont++;
        }

        // With no synset of any type, the word itself is returned unchanged and no database
        // connection is opened.
        if(synsets.length==0)
            return word;

        //se nessun id e' presente nel db si restituisce quello del primo synset
        // The fallback is the hashCode of the first synset in that order, without zero padding, so
        // it can be shorter than the padded ids compared against the table below.
        String firstSynset=synsets[0].hashCode()+"";
 
        // A connection or query failure is caught here and printed. The method then returns the
        // fallback id, so its callers never receive an SQLException from it.
        try(Connection conn = DriverManager.getConnection(dbURI,dbUser,dbPassword)){
        	Statement stmt = conn.createStatement();
        	
        	// Synsets are tested in the copy order with one query each, and the first match ends
        	// the search. A word with many senses can therefore run many queries.
        	for(int index=0;index<synsets.length;index++){
        		Synset synset= synsets[index];
        		// The synset's hashCode is turned into a decimal string and left-padded with zeros
        		// to 8 characters. For example, 1234567 becomes "01234567", while a value with 8
        		// or more digits is left as it is.
        		String idSynset=synset.hashCode()+"";
        		//l'id viene completato a 8 cifre con zeri iniziali
        		while(idSynset.length()<8)
        			idSynset="0"+idSynset;
			// Looks for a row whose idWN30 equals the padded string exactly. A synset with no such
			// row moves the search on to the next one.
			ResultSet rset = stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE idWN30 ='"+idSynset+"'");
                    if (rset.next()){
                        // Returns the column value read from the table, not the locally built
                        // string.
                        return rset.getString("idWN30");
                    }
        	}
        }
        catch(SQLException exc){
        	// The error is reported and the stack trace printed. Control then falls through to
        	// return the fallback.
        	System.out.println("[ERRORE 4] Errore nell'estrazione delle informazioni sui prototipi.");
        	exc.printStackTrace();
        }
        // Reached when no synset matched or the database failed. It returns the unpadded hashCode
        // of the first synset in copy order, which is a noun sense when the word has one.
        return firstSynset;
    }
    
    /**
     * Labels every result as "name(id)" using the instance's own id. Only a null id triggers a
     * WordNet lookup, so an empty-string id is kept and produces "name()".
     */
    public static String[] findWordnetIdOfResS1 (List<ProtoDistance> resS1) {      
    	
    	// Sized to the whole result list, unlike convertOutputS1ToInputS2, which converts only a
    	// given count.
    	String[] res = new String[resS1.size()];
    	String name = null;
 	    String id = null;  	    

    	for (int i =0;i < resS1.size();i++) {    		
    	    name = resS1.get(i).getInstance().getName(); 
    	    id = resS1.get(i).getInstance().getId();
    	    if (id == null)
    	    { 
    	    	id = findIdWN(name);
    	    }
    	    
    	    // Entry i matches resS1 at position i. When findIdWN finds no synset, it returns the
    	    // name, and the entry reads "name(name)".
    	    res[i] = name+ "(" + id + ")";
    	}    	    
    	
    	return res;
    }
    
}
