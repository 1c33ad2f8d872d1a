/*
 * Copies the concepts attached to the prototypes held by S1System into database tables. A shared
 * word table (langnatwordvalandsense) gets one row per name and id pair, with 'x' markers for the
 * roles the concept plays. Separate color, locomotion, location and feeding tables keep
 * per-concept attributes. Every database method opens its own connection from the static settings,
 * reads its table's current maximum id once and hands out the next ids from a local counter as it
 * inserts. extractAllInfoFromPrototypes fixes the run order, and extractFromInstanceNameAndId
 * walks the same prototype tree without the database and returns a name-to-id map.
 */
package melrabex;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import main.Instance;
import main.S1System;

import util.ConfigS1S2;

/**
 * This class extracts information about the prototypes loaded in the
 * S1System.
 */
public class PrototypesInfoExtractor {

    //DB Connection info
    private static String nameDb = ConfigS1S2.getDbURI();
    /**
     * Database user and password, read from ConfigS1S2 once at class initialization and passed
     * with nameDb to every DriverManager.getConnection call in this class.
     */
    private static String userDb = ConfigS1S2.getDbUser();
    private static String passDb = ConfigS1S2.getDbPassword();
    
    private static String ontologyName = ConfigS1S2.ontologyName;
    private static String locationInstance = ConfigS1S2.getInstanceFilePath();

    /**
     * Doubles single quotes so a value can be embedded in a quoted SQL literal.
     */
    private static String escapeSql(String value) {
        // Example: the name O'Brien becomes O''Brien, which the database reads back as the
        // original text inside a quoted literal; null is returned unchanged. Apart from the
        // integer id counters, every value this class splices into its SQL passes through here.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * This method recall all methods that extract every info.
     */
    public static void extractAllInfoFromPrototypes (){
        // Colors run first so that langnatcolors is filled before anything links to it. Each of
        // the first six steps catches any exception it raises and prints its own numbered message,
        // so a failure in one step does not stop the steps after it.
        extractInfoColorFromPrototypes();
        extractIdNameAndInfo();
        extractInfoLocomotionFromPrototypes();
        extractInfoFeedingFromPrototypes();
        extractInfoLocationFromPrototypes();
        // Placed after extractIdNameAndInfo because it only updates word rows that already carry a
        // color's name, and that method is what inserts color names into the word table.
        connectInfoAboutColors();
        // Last step, since it matches word rows by idWN30 and can only fill idWN21 on rows the
        // earlier steps have created.
        storeInfoAboutIdWN21();
    }
    
    /**
     * This method extracts any id and name of all concepts.
     */
    public static void extractIdNameAndInfo(){
        Statement stmt;
        ResultSet rset;
        // The counter starts from the table's largest id, and each insert below raises it first.
        // With a largest id of 41, the next two new rows get 42 and 43. The counter lives only in
        // this call and is not read again from the table.
        int max = 0;
        String tempName2; //name second instance passed (referred).
        String tempId2;
        // The connection is closed when this block ends, normally or by an exception, before the
        // catch at the end of the method runs.
        try(Connection conn = DriverManager.getConnection(nameDb, userDb, passDb)){
            stmt = conn.createStatement();
            // WHERE 1 holds for every row, so this is the maximum over the whole table. On an
            // empty table max(id) is SQL NULL, and getInt returns 0 for it, so numbering starts at
            // 1.
            rset = stmt.executeQuery("SELECT max(id) FROM  langnatwordvalandsense WHERE 1");
            if (rset.next()) {
                max = rset.getInt(1);
            }else
                max = 0;

            // Each prototype is handled in turn: its own row first, then one block per
            // related-concept list. Every block follows the same pattern: a lookup by name and
            // idWN30, an insert when the pair is absent, and otherwise setting that list's flag
            // column to 'x' only if the flag is still empty.
            ArrayList<Instance> prototypes = S1System.getPrototypesList();
            for(int j =0; j<prototypes.size(); j++){
                
                Instance instance = prototypes.get(j);
                // The trimmed name and id are read outside any inner try, so a prototype whose
                // name or id is null ends the whole method through the outer catch instead of
                // skipping only that prototype. tempName is also the name every warning below
                // reports.
                String tempName= instance.getName().trim();
				String tempId= instance.getId().trim();
                // The existence check uses name and id together, so the same name under a
                // different idWN30 gets its own row. A prototype's own row is inserted with no
                // flag set, and a row that already exists is left untouched.
                rset = stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name=\'"+escapeSql(tempName)+"\' and idWN30=\'"+escapeSql(tempId)+"\'");
                if(!rset.next()){
                    max = max+1;
					// Nineteen positional values: the counter, a blank, the id, a blank, the name,
					// then fourteen flag slots that stay blank for the prototype itself. Because
					// no column list is given, any change to the table's column count or order has
					// to be mirrored in every INSERT of this method.
					stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+ max + "', '', '"+escapeSql(tempId)+ "', '', '"+escapeSql(tempName)+"', '', '', '', '', '', '', '', '', '', '', '', '', '', '');");
                }
                    
                // numEl is reused as the size of whichever list is being walked. numFavLoc,
                // numFavFood and numPart hold the size of a list nested inside one element.
                int numEl =0;
                int numFavLoc;
                int numFavFood;
                int numPart;

                // On insert, class types put the 'x' in the sixth value; on update they set the
                // class column. Class types and families are the only lists whose names and ids
                // are trimmed before use.
                if(instance.getClassTypes().size()!=0){
                            numEl = instance.getClassTypes().size();
                            for(int j2 =0; j2<numEl; j2++){
                                // Each element has its own try. A failure, such as a null name
                                // making trim throw or a database error, prints a warning naming
                                // the prototype and moves on to the next element of the same list.
                                try{
                                tempName2= (instance.getClassTypes().get(j2)).getName().trim();
                                tempId2=(instance.getClassTypes().get(j2)).getId().trim();
                                rset =stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
                                    if(!rset.next()){
                                        max = max+1;
                                        stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+ max + "', '', '"+escapeSql(tempId2)+ "', '', '"+escapeSql(tempName2)+"', 'x', '', '', '', '', '', '', '', '', '', '', '', '', '');");
                                    } else if(rset.getString("class").compareTo("")==0){
                                        // Reached only when the row exists and its class flag is
                                        // empty. The flag was read from rset before this
                                        // executeUpdate runs on the same Statement, which closes
                                        // that result set when it runs, so the read has to come
                                        // first.
                                        stmt.executeUpdate("UPDATE langnatwordvalandsense SET class=\'x\' WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
                                    }
                                } catch(Exception e){
                                    System.out.println("[WARNING] Info extractor fails on class type for instance name "+ tempName);
                                }
                            }
                }
                // On insert, families put the 'x' in the fifteenth value; on update they set the
                // family column.
                if(instance.getFamilies().size()!=0){
                            numEl = instance.getFamilies().size();
                            for(int j2 =0; j2<numEl; j2++){
                                try{
                                tempName2= (instance.getFamilies().get(j2)).getName().trim();
                                tempId2=(instance.getFamilies().get(j2)).getId().trim();
                                rset =stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
                                    if(!rset.next()){
                                        max = max+1;
                                        stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+ max + "', '', '"+escapeSql(tempId2)+ "', '', '"+escapeSql(tempName2)+"', '', '', '', '', '', '', '', '', '', 'x', '', '', '', '');");
                                    } else if(rset.getString("family").compareTo("")==0){
                                        stmt.executeUpdate("UPDATE langnatwordvalandsense SET family=\'x\' WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
                                    }
                                } catch(Exception e){
                                    System.out.println("[WARNING] Info extractor fails on family for instance name "+ tempName);
                                }
                            }
                }
                // Locations and each location's favorite locations both raise the location flag:
                // the ninth value on insert, the location column on update. Names and ids from
                // here on are used untrimmed, unlike class types and families.
                if(instance.getLocations().size()!=0){
                            numEl = instance.getLocations().size();
                            for(int j2 =0; j2<numEl; j2++){
                                try{
                                    tempName2= (instance.getLocations().get(j2)).getName();
                                    tempId2=(instance.getLocations().get(j2)).getId();
                                    rset =stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
                                    if(!rset.next()){
                                        max = max+1;
                                        stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+ max + "', '', '"+escapeSql(tempId2)+ "', '', '"+escapeSql(tempName2)+"', '', '', '', 'x', '', '', '', '', '', '', '', '', '', '');");
                                    } else if(rset.getString("location").compareTo("")==0){
                                        stmt.executeUpdate("UPDATE langnatwordvalandsense SET location=\'x\' WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
                                    }
                                    //now favlocations

                                    numFavLoc = instance.getLocations().get(j2).getFavoriteLocations().size();
                                    // Favorite locations sit inside the same try as their parent
                                    // location. An error on one favorite therefore skips the
                                    // parent's remaining favorites, and the loop continues with
                                    // the next location.
                                    if(numFavLoc!=0){
                                        for(int j3 =0; j3<numFavLoc; j3++){
                                            tempName2= instance.getLocations().get(j2).getFavoriteLocations().get(j3).getName();
                                            tempId2= instance.getLocations().get(j2).getFavoriteLocations().get(j3).getId();
                                            rset =stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
                                            if(!rset.next()){
                                                max = max+1;
                                                stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+ max + "', '', '"+escapeSql(tempId2)+ "', '', '"+escapeSql(tempName2)+"', '', '', '', 'x', '', '', '', '', '', '', '', '', '', '');");
                                            } else if(rset.getString("location").compareTo("")==0){
                                                stmt.executeUpdate("UPDATE langnatwordvalandsense SET location=\'x\' WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
                                            }
                                        }
                                    }

                                } catch(Exception e){
                                    System.out.println("[WARNING] Info extractor fails on location for instance name "+ tempName);
                                }
                            }
                }
                // Feedings and their favorite foods raise the feeding flag: the tenth value on
                // insert, the feeding column on update.
                if(instance.getFeedings().size()!=0){
                            numEl = instance.getFeedings().size();
                            for(int j2 =0; j2<numEl; j2++){
                                try{
								tempName2= (instance.getFeedings().get(j2)).getName();
								tempId2=(instance.getFeedings().get(j2)).getId();
								rset =stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
								if(!rset.next()){
									max = max+1;
                                                                        // A missing feeding is written only when both its
                                                                        // name and its id are non-empty. This guard covers
                                                                        // the feeding itself, not the favorite foods handled
                                                                        // below.
                                                                        if(tempName2.compareTo("") != 0 && tempId2.compareTo("") != 0)
                                                                            stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+ max + "', '', '"+escapeSql(tempId2)+ "', '', '"+escapeSql(tempName2)+"', '', '', '', '', 'x', '', '', '', '', '', '', '', '', '');");
								} else if(rset.getString("feeding").compareTo("")==0){
									stmt.executeUpdate("UPDATE langnatwordvalandsense SET feeding=\'x\' WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
								}
                                //now favfoods
                                numFavFood =  instance.getFeedings().get(j2).getFavoriteFoods().size();
                                // As with favorite locations, all of one feeding's favorite foods
                                // share that feeding's try, so an error on one food ends the rest
                                // of that feeding's foods.
                                if(numFavFood!=0){
                                    for(int j3 =0; j3<numFavFood; j3++){
                                        tempName2= instance.getFeedings().get(j2).getFavoriteFoods().get(j3).getName();
                                        tempId2= instance.getFeedings().get(j2).getFavoriteFoods().get(j3).getId();
                                        rset =stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
                                        if(!rset.next()){
                                            max = max+1;
                                            stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+ max + "', '', '"+escapeSql(tempId2)+ "', '', '"+escapeSql(tempName2)+"', '', '', '', '', 'x', '', '', '', '', '', '', '', '', '');");
                                        } else if(rset.getString("feeding").compareTo("")==0){
                                            stmt.executeUpdate("UPDATE langnatwordvalandsense SET feeding=\'x\' WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
                                        }
                                    }
                                }
                                } catch(Exception e){
                                    System.out.println("[WARNING] Info extractor fails on feedings for instance name "+ tempName);
                                }
                            }
                }
                // On insert, shapes put the 'x' in the sixteenth value; on update they set the
                // shape column. The shapes nested under hasPart and partOf elements below use the
                // same slot.
                if(instance.getShapes().size()!=0){
                            numEl = instance.getShapes().size();
                            for(int j2 =0; j2<numEl; j2++){
                                try{
								tempName2= (instance.getShapes().get(j2)).getName();
								tempId2=(instance.getShapes().get(j2)).getId();
								rset =stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
								if(!rset.next()){
									max = max+1;
									stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+ max + "', '', '"+escapeSql(tempId2)+ "', '', '"+escapeSql(tempName2)+"', '', '', '', '', '', '', '', '', '', '', 'x', '', '', '');");
								} else if(rset.getString("shape").compareTo("")==0){
									stmt.executeUpdate("UPDATE langnatwordvalandsense SET shape=\'x\' WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
								}
                                } catch(Exception e){
                                    System.out.println("[WARNING] Info extractor fails on shape for instance name "+ tempName);
                                }
                            }
                }
                // Colors only make sure a plain row exists. The lookup is by name alone, the
                // insert sets no flag, and there is no update branch, so a color name already
                // stored under any id is not added again. The link from such rows to langnatcolors
                // is written later by connectInfoAboutColors.
                if(instance.getColors().size()!=0){
                            numEl = instance.getColors().size();
                            for(int j2 =0; j2<numEl; j2++){
                                try{
								tempName2= (instance.getColors().get(j2)).getName();
								tempId2=(instance.getColors().get(j2)).getId();
								rset =stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name=\'"+escapeSql(tempName2)+"\'");
								if(!rset.next()){
								    max = max+1;
								        stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+ max + "', '', '"+escapeSql(tempId2)+ "', '', '"+escapeSql(tempName2)+"', '', '', '', '', '', '', '', '', '', '', '', '', '', '');");
								}
                                } catch(Exception e){
                                    System.out.println("[WARNING] Info extractor fails on colors for instance name "+ tempName);
                                }
                            }
                }
                // On insert, locomotions put the 'x' in the eleventh value; on update they set the
                // locomotion column.
                if(instance.getLocomotions().size()!=0){
                            numEl = instance.getLocomotions().size();
                            for(int j2 =0; j2<numEl; j2++){
                                try{
								tempName2= (instance.getLocomotions().get(j2)).getName();
								tempId2=(instance.getLocomotions().get(j2)).getId();
								rset =stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
								if(!rset.next()){
									max = max+1;
									stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+ max + "', '', '"+escapeSql(tempId2)+ "', '', '"+escapeSql(tempName2)+"', '', '', '', '', '', 'x', '', '', '', '', '', '', '', '');");
								} else if(rset.getString("locomotion").compareTo("")==0){
									stmt.executeUpdate("UPDATE langnatwordvalandsense SET locomotion=\'x\' WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
								}
                                } catch(Exception e){
                                    System.out.println("[WARNING] Info extractor fails on locomotion for instance name "+ tempName);
                                }
                            }
                }
                // A hasPart element raises the hasPart flag in the twelfth value or column. The
                // shapes and colors inside each element are then recorded as concepts of their
                // own.
                if(instance.getHasParts().size()!=0){
                            numEl = instance.getHasParts().size();
                            for(int j2 =0; j2<numEl; j2++){
                                try{
								tempName2= (instance.getHasParts().get(j2)).getName();
								tempId2=(instance.getHasParts().get(j2)).getId();
								rset =stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
								if(!rset.next()){
								    max = max+1;
							            stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+ max + "', '', '"+escapeSql(tempId2)+ "', '', '"+escapeSql(tempName2)+"', '', '', '', '', '', '', 'x', '', '', '', '', '', '', '');");
								} else if(rset.getString("hasPart").compareTo("")==0){
                                    stmt.executeUpdate("UPDATE langnatwordvalandsense SET hasPart=\'x\' WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
								}
                                //now parts
                                numPart = instance.getHasParts().get(j2).getShapes().size();
                                // Shapes of a part raise the shape flag on their own rows, not on
                                // the part's row.
                                if(numPart!=0){
                                    for(int j3 =0; j3<numPart; j3++){
                                        tempName2= instance.getHasParts().get(j2).getShapes().get(j3).getName();
                                        tempId2= instance.getHasParts().get(j2).getShapes().get(j3).getId();
                                        rset =stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
                                        if(!rset.next()){
                                            max = max+1;
                                            stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+ max + "', '', '"+escapeSql(tempId2)+ "', '', '"+escapeSql(tempName2)+"', '', '', '', '', '', '', '', '', '', '', 'x', '', '', '');");
                                        } else if(rset.getString("shape").compareTo("")==0){
                                            stmt.executeUpdate("UPDATE langnatwordvalandsense SET shape=\'x\' WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
                                        }
                                    }
                                }

                                // Part colors follow the top-level color rule: a name-only check,
                                // an insert without flags, and nothing updated.
                                numPart = instance.getHasParts().get(j2).getColors().size();
                                if(numPart!=0){
                                    for(int j3 =0; j3<numPart; j3++){
                                        tempName2= instance.getHasParts().get(j2).getColors().get(j3).getName();
                                        tempId2= instance.getHasParts().get(j2).getColors().get(j3).getId();
                                        rset =stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name=\'"+escapeSql(tempName2)+"\'");
                                        if(!rset.next()){
                                            max = max+1;
                                            stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+ max + "', '', '"+escapeSql(tempId2)+ "', '', '"+escapeSql(tempName2)+"', '', '', '', '', '', '', '', '', '', '', '', '', '', '');");
                                        }
                                    }
                                }
                                } catch(Exception e){
                                    System.out.println("[WARNING] Info extractor fails on haspart for instance name "+ tempName);
                                }
                            }
                }
                // On insert, partOf elements put the 'x' in the thirteenth value; on update they
                // set the partOf column. Their nested shapes and colors are handled after the
                // element's own row.
                if(instance.getPartsOf().size()!=0){
                            numEl = instance.getPartsOf().size();
                            for(int j2 =0; j2<numEl; j2++){
                                try{
								tempName2= (instance.getPartsOf().get(j2)).getName();
								tempId2=(instance.getPartsOf().get(j2)).getId();
								rset =stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
								if(!rset.next()){
								    max = max+1;
							            stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+ max + "', '', '"+escapeSql(tempId2)+ "', '', '"+escapeSql(tempName2)+"', '', '', '', '', '', '', '', 'x', '', '', '', '', '', '');");
								} else if(rset.getString("partOf").compareTo("")==0){
                                    stmt.executeUpdate("UPDATE langnatwordvalandsense SET partOf=\'x\' WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
								}

                                //now parts
                                numPart = instance.getPartsOf().get(j2).getShapes().size();
                                if(numPart!=0){
                                    for(int j3 =0; j3<numPart; j3++){
                                        tempName2= instance.getPartsOf().get(j2).getShapes().get(j3).getName();
                                        tempId2= instance.getPartsOf().get(j2).getShapes().get(j3).getId();
                                        // This shape is looked up by name and id together, like the
                                        // update below.
                                        rset =stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
                                        if(!rset.next()){
                                            max = max+1;
                                            stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+ max + "', '', '"+escapeSql(tempId2)+ "', '', '"+escapeSql(tempName2)+"', '', '', '', '', '', '', '', '', '', '', 'x', '', '', '');");
                                        } else if(rset.getString("shape").compareTo("")==0){
                                            stmt.executeUpdate("UPDATE langnatwordvalandsense SET shape=\'x\' WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
                                        }
                                    }
                                }

                                // Colors of a partOf element are checked by name and id together,
                                // unlike hasPart colors. The same color name under a new id
                                // therefore gets a further row, still with no flag set.
                                numPart = instance.getPartsOf().get(j2).getColors().size();

                                if(numPart!=0){
                                    for(int j3 =0; j3<numPart; j3++){
                                        tempName2= instance.getPartsOf().get(j2).getColors().get(j3).getName();
                                        tempId2= instance.getPartsOf().get(j2).getColors().get(j3).getId();
                                        rset =stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
                                        if(!rset.next()){
                                            max = max+1;
                                            stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+ max + "', '', '"+escapeSql(tempId2)+ "', '', '"+escapeSql(tempName2)+"', '', '', '', '', '', '', '', '', '', '', '', '', '', '');");
                                        }
                                    }
                                }
                                } catch(Exception e){
                                    System.out.println("[WARNING] Info extractor fails on partof for instance name "+ tempName);
                                }
                            }
                }     
                        // On insert, functions put the 'x' in the eighteenth value; on update they
                        // set the function column.
                        if(instance.getFunctions().size()!=0){
                        numEl = instance.getFunctions().size();
                            for(int j2 =0; j2<numEl; j2++){
                                try{
								tempName2= (instance.getFunctions().get(j2)).getName();
								tempId2=(instance.getFunctions().get(j2)).getId();
								rset =stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
								if(!rset.next()){
								    max = max+1;
							            stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+ max + "', '', '"+escapeSql(tempId2)+ "', '', '"+escapeSql(tempName2)+"', '', '', '', '', '', '', '', '', '', '', '', '', 'x', '');");
								} else if(rset.getString("function").compareTo("")==0){
									stmt.executeUpdate("UPDATE langnatwordvalandsense SET function=\'x\' WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
								}
                                } catch(Exception e){
                                    System.out.println("[WARNING] Info extractor fails on functions for instance name "+ tempName);
                                }
                            }
                        }

                        // On insert, symbols put the 'x' in the seventeenth value; on update they
                        // set the symbol column.
                        if(instance.getSymbols().size()!=0){
                        numEl = instance.getSymbols().size();
                            for(int j2 =0; j2<numEl; j2++){
                                try{
								tempName2= (instance.getSymbols().get(j2)).getName();
								tempId2=(instance.getSymbols().get(j2)).getId();
								rset =stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
								if(!rset.next()){
								        max = max+1;
								        stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+ max + "', '', '"+escapeSql(tempId2)+ "', '', '"+escapeSql(tempName2)+"', '', '', '', '', '', '', '', '', '', '', '', 'x', '', '');");
								} else if(rset.getString("symbol").compareTo("")==0){
									stmt.executeUpdate("UPDATE langnatwordvalandsense SET symbol=\'x\' WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
								}
                                } catch(Exception e){
                                    System.out.println("[WARNING] Info extractor fails on symbols for instance name "+ tempName);
                                }
                            }
                        }

                        // On insert, products put the 'x' in the nineteenth and last value; on
                        // update they set the product column.
                        if(instance.getProducts().size()!=0){
                        numEl = instance.getProducts().size();
                            for(int j2 =0; j2<numEl; j2++){
                                try{
								tempName2= (instance.getProducts().get(j2)).getName();
								tempId2=(instance.getProducts().get(j2)).getId();
								rset =stmt.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
								if(!rset.next()){
								    max = max+1;
							            stmt.executeUpdate("INSERT INTO langnatwordvalandsense  VALUES ('"+ max + "', '', '"+escapeSql(tempId2)+ "', '', '"+escapeSql(tempName2)+"', '', '', '', '', '', '', '', '', '', '', '', '', '', 'x');");
								} else if(rset.getString("product").compareTo("")==0){
	                                stmt.executeUpdate("UPDATE langnatwordvalandsense SET product=\'x\' WHERE name=\'"+escapeSql(tempName2)+"\' and idWN30=\'"+escapeSql(tempId2)+"\'");
								}
                                } catch(Exception e){
                                    System.out.println("[WARNING] Info extractor fails on product for instance name "+ tempName);
                                }
                            }
                        }

            }
        }catch(Exception exc){
            // Reached when connecting fails, the max query fails, or a step at prototype level
            // outside the per-element tries throws. Prototypes not yet reached are then not
            // processed. Rows already written remain, since with JDBC's default auto-commit each
            // executeUpdate takes effect on its own.
            System.out.println("[ERRORE 6] Errore nell'estrazione delle informazioni sui prototipi.");
            exc.printStackTrace();
        }
    }

    /**
     * This method extracts all info about locomotion.
     */
    public static void extractInfoLocomotionFromPrototypes(){
        Statement stmt;
        ResultSet rset;
        // The counter is seeded from langnatlocomotion's own ids and is independent of the word
        // table's counter. An empty table again yields 0 and a first id of 1.
        int max = 0;
        String tempName2;
        String tempId2;
        String tempValMov;
        try(Connection conn = DriverManager.getConnection(nameDb, userDb, passDb)){
            stmt = conn.createStatement();
            rset = stmt.executeQuery("SELECT max(id) FROM  langnatlocomotion WHERE 1");
            if (rset.next()) {
                max = rset.getInt(1);
            }else
                max = 0;

            // Unlike the word table, rows here are never updated. A name already present is
            // skipped, whatever values it stores.
            ArrayList<Instance> prototypes = S1System.getPrototypesList();
            for(int j =0; j<prototypes.size(); j++){
                Instance instance = prototypes.get(j);
                if(instance.getLocomotions().size()!=0){
                            int numEl = instance.getLocomotions().size();
                            for(int j2 =0; j2<numEl; j2++){
                                try{
								tempName2= (instance.getLocomotions().get(j2)).getName();
								tempId2=(instance.getLocomotions().get(j2)).getId();
                                                                // Movement defaults to empty text and is replaced by
                                                                // its string-concatenation text only when the getter
                                                                // returns non-null.
                                                                tempValMov=""; //entro dentro solo se ho qualcosa da mettere qui
                                                                if((instance.getLocomotions().get(j2)).getMovement()!=null)
                                                                    tempValMov= ""+(instance.getLocomotions().get(j2)).getMovement();

								// Lookup by name only: the first prototype to mention a locomotion
								// name fixes its id and movement, and later occurrences with other
								// values are not written.
								rset =stmt.executeQuery("SELECT * FROM  langnatlocomotion WHERE name=\'"+escapeSql(tempName2)+"\'");
								if(!rset.next()){
									max = max+1;
									// Six positional values: counter, blank, id, blank, name,
									// movement text.
									stmt.executeUpdate("INSERT INTO langnatlocomotion  VALUES (\'"+ max + "\',\'\', \'"+escapeSql(tempId2)+ "\',\'\', \'"+escapeSql(tempName2)+"\', \'"+escapeSql(tempValMov)+"\');");
                                                                        }
                                } catch(Exception e){
                                    System.out.println("[WARNING] Info extractor fails on locomotion for instance name "+ instance.getName());
                                }
                            }
                }
            }
            // The connection is also closed by try-with-resources when the block ends; closing a
            // JDBC connection that is already closed has no effect.
            rset.close();
            conn.close();
        }catch(Exception exc){
            System.out.println("[ERRORE 7] Errore nell'estrazione delle informazioni sui prototipi.");
            exc.printStackTrace();
        }
    }


    /**
     * This method extracts all info about location.
     */
    public static void extractInfoLocationFromPrototypes(){
        Statement stmt;
        ResultSet rset;
        // The counter is seeded from langnatlocation. This query has no WHERE clause but covers
        // the same whole table.
        int max = 0;
        String tempName2;
        String tempId2;
        String tempHumidity;
        String tempAltitude;
        String tempTemperature;
        String tempTime;
        String tempVegetation;
        try(Connection conn = DriverManager.getConnection(nameDb, userDb, passDb)){
            stmt = conn.createStatement();
            rset = stmt.executeQuery("SELECT max(id) FROM  langnatlocation");
            if (rset.next()) {
                max = rset.getInt(1);
            }else
                max = 0;
            ArrayList<Instance> prototypes = S1System.getPrototypesList();
            for(int j =0; j<prototypes.size(); j++){
                Instance instance = prototypes.get(j);
                if(instance.getLocations().size()!=0){
                            int numEl = instance.getLocations().size();
                            for(int j2 =0; j2<numEl; j2++){
                                try{
								tempName2= (instance.getLocations().get(j2)).getName();
								tempId2=(instance.getLocations().get(j2)).getId();
                                                                // Each of the five optional attributes defaults to
                                                                // empty text and takes its string-concatenation text
                                                                // only when its getter returns non-null. A location
                                                                // with only humidity set therefore stores four empty
                                                                // fields.
                                                                tempHumidity=""; //entro dentro solo se ho qualcosa da mettere qui
                                                                if((instance.getLocations().get(j2)).getHumidity()!=null)
                                                                    tempHumidity= ""+(instance.getLocations().get(j2)).getHumidity();
                                                                tempAltitude=""; //entro dentro solo se ho qualcosa da mettere qui
                                                                if((instance.getLocations().get(j2)).getAltitude()!=null)
                                                                    tempAltitude= ""+(instance.getLocations().get(j2)).getAltitude();
                                                                tempTemperature=""; //entro dentro solo se ho qualcosa da mettere qui
                                                                if((instance.getLocations().get(j2)).getTemperature()!=null)
                                                                    tempTemperature= ""+(instance.getLocations().get(j2)).getTemperature();
                                                                tempTime=""; //entro dentro solo se ho qualcosa da mettere qui
                                                                if((instance.getLocations().get(j2)).getTime()!=null)
                                                                tempTime= ""+(instance.getLocations().get(j2)).getTime();
                                                                tempVegetation=""; //entro dentro solo se ho qualcosa da mettere qui
                                                                if((instance.getLocations().get(j2)).getVegetation()!=null)
                                                                    tempVegetation= ""+(instance.getLocations().get(j2)).getVegetation();
								// Name-only lookup, so the first occurrence of a location name
								// across all prototypes decides every stored attribute.
								rset =stmt.executeQuery("SELECT * FROM  langnatlocation WHERE name=\'"+escapeSql(tempName2)+"\'");
								if(!rset.next()){
									max = max+1;
									// After the name, the values go in the order humidity,
									// temperature, altitude, vegetation, time, which differs from
									// the order they are read above. The position in this
									// statement is what places each value in a column, so a
									// reorder must change this line, not the reads.
									stmt.executeUpdate("INSERT INTO langnatlocation  VALUES (\'"+ max + "\',\'\', \'"+escapeSql(tempId2)+ "\',\'\', \'"+escapeSql(tempName2)+"\', \'"+escapeSql(tempHumidity)+"\', \'"+escapeSql(tempTemperature)+"\',\'"+escapeSql(tempAltitude)+"\',\'"+escapeSql(tempVegetation)+"\',\'"+escapeSql(tempTime)+"\');");
                                                                        }
                                } catch(Exception e){
                                    System.out.println("[WARNING] Info extractor fails on location for instance name "+ instance.getName());
                                }
                            }
                }
            }
            rset.close();
            stmt.close();
            conn.close();
        }catch(Exception exc){
            System.out.println("[ERRORE 8] Errore nell'estrazione delle informazioni sui prototipi.");
            exc.printStackTrace();
        }
    }


    /**
     * This method extracts all info about feeding.
     */
    public static void extractInfoFeedingFromPrototypes(){
        Statement stmt;
        ResultSet rset;
        // The counter is seeded from langnatfeeding and is separate from the other tables'
        // counters.
        int max = 0;
        String tempName2;
        String tempId2;
        String tempFoodType;
        try(Connection conn = DriverManager.getConnection(nameDb, userDb, passDb)){
            stmt = conn.createStatement();
            rset = stmt.executeQuery("SELECT max(id) FROM  langnatfeeding WHERE 1");
            if (rset.next()) {
                max = rset.getInt(1);
            }else
                max = 0;
            // Only the feedings themselves are written here. Their favorite foods reach the word
            // table through extractIdNameAndInfo but not this table.
            ArrayList<Instance> prototypes = S1System.getPrototypesList();

            for(int j =0; j<prototypes.size(); j++){
                Instance instance = prototypes.get(j);
                if(instance.getFeedings().size()!=0){
                            int numEl = instance.getFeedings().size();
                            for(int j2 =0; j2<numEl; j2++){
                                try{
								tempName2= (instance.getFeedings().get(j2)).getName();
								tempId2=(instance.getFeedings().get(j2)).getId();
                                                                // Food type defaults to empty text and takes its
                                                                // string-concatenation text only when the getter
                                                                // returns non-null.
                                                                tempFoodType=""; //entro dentro solo se ho qualcosa da mettere qui
                                                                if((instance.getFeedings().get(j2)).getFoodType()!=null)
                                                                    tempFoodType= ""+(instance.getFeedings().get(j2)).getFoodType();
								rset =stmt.executeQuery("SELECT * FROM  langnatfeeding WHERE name=\'"+escapeSql(tempName2)+"\'");
								// An insert needs both no existing row with this name and a
								// non-empty name. The counter advances only when the insert
								// happens, so the ids handed out here stay consecutive.
								if(!rset.next() && tempName2.compareTo("") != 0){
									max = max+1;
									// Seven positional values: counter, blank, id, blank, name,
									// food type and a trailing blank.
									stmt.executeUpdate("INSERT INTO langnatfeeding  VALUES (\'"+ max + "\',\'\', \'"+escapeSql(tempId2)+ "\',\'\',\'"+escapeSql(tempName2)+"\', \'"+escapeSql(tempFoodType)+"\',\'\');");
                                                                        }
                                } catch(Exception e){
                                    System.out.println("[WARNING] Info extractor fails on feeding for instance name "+ instance.getName());
                                }
                            }
                }
            }
            rset.close();
            stmt.close();
            conn.close();
        }catch(Exception exc){
            System.out.println("[ERRORE 9] Errore nell'estrazione delle informazioni sui prototipi.");
            exc.printStackTrace();
        }
    }

    /**
     * This method extracts all info about color.
     */
    public static void extractInfoColorFromPrototypes (){
        Statement stmt;
        ResultSet rset;
        // When the max query returns no row, max keeps this 0, so the first color id is 1.
        int max = 0;
        String tempName2;
        String tempId2;
        String tempA;
        String tempB;
        String tempL;

        // numEl and numPart are reused across prototypes for the size of the list currently
        // walked.
        int numEl = 0;
        int numPart = 0;

        try(Connection conn = DriverManager.getConnection(nameDb, userDb, passDb)){
            stmt = conn.createStatement();
            rset = stmt.executeQuery("SELECT max(id) FROM  langnatcolors WHERE 1");
            if (rset.next()) {
                    max = rset.getInt(1);
            }
            ArrayList<Instance> prototypes = S1System.getPrototypesList();
            for (int j = 0; j < prototypes.size(); j++) {
                    Instance instance = prototypes.get(j);

                    if (instance.getColors().size() != 0) {
                            numEl = instance.getColors().size();
                            for (int j2 = 0; j2 < numEl; j2++) {
                                try{
                                    tempName2 = (instance.getColors().get(j2)).getName();
                                    tempId2 = (instance.getColors().get(j2)).getId();
                                    // The L, A and B components are turned into text by string
                                    // concatenation before being spliced into the insert.
                                    tempA = "" + (instance.getColors().get(j2)).getA();
                                    tempB = "" + (instance.getColors().get(j2)).getB();
                                    tempL = "" + (instance.getColors().get(j2)).getL();
                                    // Name-only lookup: the first occurrence of a color name fixes
                                    // its stored components and id.
                                    rset = stmt.executeQuery("SELECT * FROM  langnatcolors WHERE name=\'" + escapeSql(tempName2) + "\'");
                                    if (!rset.next()) {
                                            max = max + 1;
                                            // Eight positional values: counter, L, A, B, blank,
                                            // id, blank, name. The components go in L, A, B order
                                            // even though they are read as A, B, L.
                                            stmt.executeUpdate("INSERT INTO langnatcolors VALUES (\'" + max + "\', \'" + escapeSql(tempL) + "\', \'" + escapeSql(tempA) + "\', \'" + escapeSql(tempB) + "\',\'\', \'" + escapeSql(tempId2) + "\', \'\', \'" + escapeSql(tempName2) + "\');");
                                    }
                                } catch (Exception e) {
                                    System.out.println("[WARNING] Info extractor fails on colors for instance name " + instance.getName());
                                }
                            }

                    }
                    //now hasPart
                    if(instance.getHasParts().size()!=0){
                    // Colors of each hasPart element are added by the same rule. This method does
                    // not read colors of partOf elements, so those exist only as word-table rows.
                    numEl = instance.getHasParts().size();
                        for(int j2 =0; j2<numEl; j2++){
                            numPart = instance.getHasParts().get(j2).getColors().size();
                            if(numPart!=0){
                                    for(int j3 =0; j3<numPart; j3++){
                                        // The try sits inside the loop over one part's colors, so
                                        // one failing color is skipped alone. An error while
                                        // reading the part's color list itself escapes to the
                                        // outer catch and ends the method.
                                        try{
                                        tempName2= instance.getHasParts().get(j2).getColors().get(j3).getName();
                                        tempId2= instance.getHasParts().get(j2).getColors().get(j3).getId();
                                        tempA= ""+instance.getHasParts().get(j2).getColors().get(j3).getA();
                                        tempB= ""+instance.getHasParts().get(j2).getColors().get(j3).getB();
                                        tempL= ""+instance.getHasParts().get(j2).getColors().get(j3).getL();
                                        rset =stmt.executeQuery("SELECT * FROM  langnatcolors WHERE name=\'"+escapeSql(tempName2)+"\'");
                                        if(!rset.next()){
                                            max = max+1;
                                            stmt.executeUpdate("INSERT INTO langnatcolors VALUES (\'"+ max + "\', \'"+escapeSql(tempL)+"\', \'"+escapeSql(tempA)+"\', \'"+escapeSql(tempB)+"\',\'\', \'"+escapeSql(tempId2)+ "\', \'\', \'"+escapeSql(tempName2)+"\');");
                                        }
                                        } catch (Exception e){
                                            System.out.println("[WARNING] Info extractor fails on hasparts color for instance name "+ instance.getName());
                                        }
                                    }
                            }
                        }
                    }
            }
            rset.close();
            stmt.close();
            conn.close();
        }catch(Exception exc){
            System.out.println("[ERRORE 10] Errore nell'estrazione delle informazioni sui prototipi.");
            exc.printStackTrace();
        }
    }

    /**
     * This method connects colors with others sub-concepts.
     */
    public static void connectInfoAboutColors (){
        Statement stmt;
        // Two statements are needed because rset from stmt has to stay open for the whole loop.
        // Executing anything on stmt would close it, so every lookup and update goes through
        // stmt2.
        Statement stmt2;
        ResultSet rset;
        ResultSet rset2;
        boolean foundColor;
        String nameColor;
        String idColor;
                
        try(Connection conn = DriverManager.getConnection(nameDb, userDb, passDb)){
            stmt = conn.createStatement();
            rset =stmt.executeQuery("SELECT * FROM  langnatcolors");
            stmt2 = conn.createStatement();
            // For each color row, word rows whose name equals the color's name get their color
            // column set to the color row's id. That id column is the one whose maximum seeds the
            // counter in extractInfoColorFromPrototypes. Example: a langnatcolors row with id 7
            // and name red makes every word row named red carry color 7, whatever its idWN30.
            while(rset.next()){
                foundColor = false;
                nameColor = rset.getString("name");
                idColor = rset.getString("id");
                // Only presence matters: rset2 is not read beyond next(), and the update that
                // follows on stmt2 replaces it.
                rset2 = stmt2.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE name=\'"+escapeSql(nameColor)+"\'");
                if(rset2.next()){
                    foundColor = true;
                }
                // The update matches by name alone, so it writes every word row with that name and
                // overwrites any color value it already had. Running the method again rewrites the
                // same values.
                if(foundColor)
                    stmt2.executeUpdate("UPDATE langnatwordvalandsense SET color=\'"+escapeSql(idColor)+"\' WHERE name=\'"+escapeSql(nameColor)+"\'");
            }
            rset.close();
            stmt.close();
            stmt2.close();
            conn.close();
        }catch(Exception exc){
            System.out.println("[ERRORE 11] Errore nell'estrazione delle informazioni sui prototipi.");
            exc.printStackTrace();
        }
    }


    /**
     * This method extract from an instance all information related to names and ids.
     * @param i Prototype from which info are extracted.
     * @return HashMap containing names as keys and ids as values of the concepts related to
     * the prototype.
     */
    public static HashMap<String, String> extractFromInstanceNameAndId(Instance i){

        // Keys are concept names and values their ids. HashMap.put replaces the value for a
        // repeated name, so when a name turns up more than once in the walk, the id seen last
        // wins. Example: a prototype dog with id a and a class type also named dog with id b leave
        // dog mapped to b.
        HashMap<String, String> tempHM = new HashMap<String, String>();
        String tempName;
        String tempId;
        
        int numEl =0;
        int numFavLoc;
        int numFavFood;
        int numPart;

                    // The prototype itself comes first, untrimmed and outside any try, so a null i
                    // throws to the caller. Here and below, a pair is stored only when name and id
                    // are both non-null and non-empty.
                    tempName= i.getName();
                    tempId= i.getId();
                    if(tempId!=null && tempId.compareTo("")!=0 && tempName!=null && tempName.compareTo("")!=0)
                    tempHM.put(tempName, tempId);

                        // Visiting order: class types, families, locations with their favorite
                        // locations, feedings with their favorite foods, shapes, locomotions,
                        // parts with their shapes, partOf elements with their shapes, functions,
                        // symbols and products. Colors are not collected at any level.
                        if(i.getClassTypes().size()!=0){
                            numEl = i.getClassTypes().size();
                            for(int j2 =0; j2<numEl; j2++){
                                try{
                                // Only NullPointerException is caught. Here a null name or id
                                // makes trim throw before the null checks, so the element is
                                // skipped with a printed message and the walk continues. Any other
                                // exception, or a null list whose size is read outside the tries,
                                // reaches the caller.
                                tempName= (i.getClassTypes().get(j2)).getName().trim();
                                tempId=(i.getClassTypes().get(j2)).getId().trim();
                                if(tempId!=null && tempId.compareTo("")!=0 && tempName!=null && tempName.compareTo("")!=0)
                                    tempHM.put(tempName, tempId);
                                } catch (NullPointerException e) { System.out.println("[ERRORE 12] Errore nell'estrazione delle informazioni sui prototipi.");}
                            }
                        }
                        if(i.getFamilies().size()!=0){
                            numEl = i.getFamilies().size();
                            for(int j2 =0; j2<numEl; j2++){
                                try{
                                    tempName= (i.getFamilies().get(j2)).getName().trim();
                                    tempId=(i.getFamilies().get(j2)).getId().trim();
                                    if(tempId!=null && tempId.compareTo("")!=0 && tempName!=null && tempName.compareTo("")!=0)
                                        tempHM.put(tempName, tempId);
                                } catch (NullPointerException e) { System.out.println("[ERRORE 13] Errore nell'estrazione delle informazioni sui prototipi.");}
                            }
                        }
                        if(i.getLocations().size()!=0){
                            numEl = i.getLocations().size();
                            for(int j2 =0; j2<numEl; j2++){
                                try {
                                tempName= (i.getLocations().get(j2)).getName();
                                tempId=(i.getLocations().get(j2)).getId();
                                if(tempId!=null && tempId.compareTo("")!=0 && tempName!=null && tempName.compareTo("")!=0)
                                        tempHM.put(tempName, tempId);
                                //now favlocations
                                numFavLoc = i.getLocations().get(j2).getFavoriteLocations().size();
                                if(numFavLoc!=0){
                                    for(int j3 =0; j3<numFavLoc; j3++){
                                        // Nested try: a failing favorite is skipped alone. A null
                                        // location element or favorites list is caught by the
                                        // outer try and skips that location together with all its
                                        // favorites.
                                        try{
                                        tempName= i.getLocations().get(j2).getFavoriteLocations().get(j3).getName();
                                        tempId= i.getLocations().get(j2).getFavoriteLocations().get(j3).getId();
                                        if(tempId!=null && tempId.compareTo("")!=0 && tempName!=null && tempName.compareTo("")!=0)
                                            tempHM.put(tempName, tempId);
                                    } catch (NullPointerException e) { System.out.println("[ERRORE 14] Errore nell'estrazione delle informazioni sui prototipi.");}
                                    }
                                }
                            } catch (NullPointerException e) { System.out.println("[ERRORE 15] Errore nell'estrazione delle informazioni sui prototipi.");}
                            }
                        }
                        if(i.getFeedings().size()!=0){
                            numEl = i.getFeedings().size();
                            for(int j2 =0; j2<numEl; j2++){
                                try{
                                tempName= (i.getFeedings().get(j2)).getName();
                                tempId=(i.getFeedings().get(j2)).getId();
                                if(tempId!=null && tempId.compareTo("")!=0 && tempName!=null && tempName.compareTo("")!=0)
                                        tempHM.put(tempName, tempId);
                                //now favfoods
                                numFavFood =  i.getFeedings().get(j2).getFavoriteFoods().size();
                                if(numFavFood!=0){
                                    for(int j3 =0; j3<numFavFood; j3++){
                                        try{
                                        tempName= i.getFeedings().get(j2).getFavoriteFoods().get(j3).getName();
                                        tempId= i.getFeedings().get(j2).getFavoriteFoods().get(j3).getId();
                                        // This check, written with equals, accepts exactly the
                                        // same pairs as the compareTo form used elsewhere in the
                                        // method.
                                        if(tempId!=null && !"".equals(tempId) && tempName!=null && !"".equals(tempName))
                                            tempHM.put(tempName, tempId);
                                    } catch (NullPointerException e) { System.out.println("[ERRORE 16] Errore nell'estrazione delle informazioni sui prototipi.");}
                                    }
                                }
                            } catch (NullPointerException e) { System.out.println("[ERRORE 17] Errore nell'estrazione delle informazioni sui prototipi.");}
                            }
                        }
                        if(i.getShapes().size()!=0){
                            numEl = i.getShapes().size();
                            for(int j2 =0; j2<numEl; j2++){
                                try{
                                tempName= (i.getShapes().get(j2)).getName();
                                tempId=(i.getShapes().get(j2)).getId();
                                if(tempId!=null && tempId.compareTo("")!=0 && tempName!=null && tempName.compareTo("")!=0)
                                        tempHM.put(tempName, tempId);
                                } catch (NullPointerException e) { System.out.println("[ERRORE 18] Errore nell'estrazione delle informazioni sui prototipi.");}
                            }
                        }
                        if(i.getLocomotions().size()!=0){
                            numEl = i.getLocomotions().size();
                            for(int j2 =0; j2<numEl; j2++){
                                try{
                                tempName= (i.getLocomotions().get(j2)).getName();
                                tempId=(i.getLocomotions().get(j2)).getId();
                                if(tempId!=null && tempId.compareTo("")!=0 && tempName!=null && tempName.compareTo("")!=0)
                                        tempHM.put(tempName, tempId);
                                } catch (NullPointerException e) { System.out.println("[ERRORE 19] Errore nell'estrazione delle informazioni sui prototipi.");}
                            }
                        }
                        if(i.getHasParts().size()!=0){
                            numEl = i.getHasParts().size();
                            for(int j2 =0; j2<numEl; j2++){
                                try{
                                tempName= (i.getHasParts().get(j2)).getName();
                                tempId=(i.getHasParts().get(j2)).getId();
                                if(tempId!=null && tempId.compareTo("")!=0 && tempName!=null && tempName.compareTo("")!=0)
                                        tempHM.put(tempName, tempId);
                                //now parts
                                numPart = i.getHasParts().get(j2).getShapes().size();
                                if(numPart!=0){
                                    for(int j3 =0; j3<numPart; j3++){
                                        try{
                                        tempName= i.getHasParts().get(j2).getShapes().get(j3).getName();
                                        tempId= i.getHasParts().get(j2).getShapes().get(j3).getId();
                                        if(tempId!=null && tempId.compareTo("")!=0 && tempName!=null && tempName.compareTo("")!=0)
                                            tempHM.put(tempName, tempId);
                                    } catch(NullPointerException e) {System.out.println("[ERRORE 20] Errore nell'estrazione delle informazioni sui prototipi.");}
                                    }
                                }
                            } catch (NullPointerException e) { System.out.println("[ERRORE 21] Errore nell'estrazione delle informazioni sui prototipi.");}
                            }
                        }
                        if(i.getPartsOf().size()!=0){
                            numEl = i.getPartsOf().size();
                            for(int j2 =0; j2<numEl; j2++){
                                try{
                                tempName= (i.getPartsOf().get(j2)).getName();
                                tempId=(i.getPartsOf().get(j2)).getId();
                                if(tempId!=null && tempId.compareTo("")!=0 && tempName!=null && tempName.compareTo("")!=0)
                                        tempHM.put(tempName, tempId);
                                //now parts
                                numPart = i.getPartsOf().get(j2).getShapes().size();
                                if(numPart!=0){
                                    for(int j3 =0; j3<numPart; j3++){
                                        try{
                                        tempName= i.getPartsOf().get(j2).getShapes().get(j3).getName();
                                        tempId= i.getPartsOf().get(j2).getShapes().get(j3).getId();
                                        if(tempId!=null && tempId.compareTo("")!=0 && tempName!=null && tempName.compareTo("")!=0)
                                            tempHM.put(tempName, tempId);
                                    } catch(NullPointerException e) {System.out.println("[ERRORE 22] Errore nell'estrazione delle informazioni sui prototipi.");}
                                    }
                                }
                            } catch (NullPointerException e) { System.out.println("[ERRORE 23] Errore nell'estrazione delle informazioni sui prototipi.");}
                            }
                        }
                        if(i.getFunctions().size()!=0){
                        numEl = i.getFunctions().size();
                            for(int j2 =0; j2<numEl; j2++){
                                try{
                                tempName= (i.getFunctions().get(j2)).getName();
                                tempId=(i.getFunctions().get(j2)).getId();
                                if(tempId!=null && tempId.compareTo("")!=0 && tempName!=null && tempName.compareTo("")!=0)
                                        tempHM.put(tempName, tempId);
                                } catch (NullPointerException e) { System.out.println("[ERRORE 24] Errore nell'estrazione delle informazioni sui prototipi.");}
                            }
                        }
                        if(i.getSymbols().size()!=0){
                        numEl = i.getSymbols().size();
                            for(int j2 =0; j2<numEl; j2++){
                                try{
                                tempName= (i.getSymbols().get(j2)).getName();
                                tempId=(i.getSymbols().get(j2)).getId();
                                if(tempId!=null && tempId.compareTo("")!=0 && tempName!=null && tempName.compareTo("")!=0)
                                        tempHM.put(tempName, tempId);
                                } catch (NullPointerException e) { System.out.println("[ERRORE 25] Errore nell'estrazione delle informazioni sui prototipi.");}
                            }
                        }
                        if(i.getProducts().size()!=0){
                        numEl = i.getProducts().size();
                            for(int j2 =0; j2<numEl; j2++){
                                try{
                                tempName= (i.getProducts().get(j2)).getName();
                                tempId=(i.getProducts().get(j2)).getId();
                                if(tempId!=null && tempId.compareTo("")!=0 && tempName!=null && tempName.compareTo("")!=0)
                                        tempHM.put(tempName, tempId);
                                } catch (NullPointerException e) { System.out.println("[ERRORE 26] Errore nell'estrazione delle informazioni sui prototipi.");}
                            }
                        }

        // A prototype with no usable pairs yields an empty map, never null.
        return tempHM;
    }

    /**
     * This method stores ids related to WordNet v. 21 for every concepts that
     * was conveted from v. 21 to v. 30.
     */
    public static void storeInfoAboutIdWN21(){
        try(Connection conn = DriverManager.getConnection(nameDb, userDb, passDb)){
            Statement stmt = conn.createStatement();
            // conversionidwordnet supplies pairs of idWN30 and idWN21. Each pair is applied to the
            // word table through stmt2, so this result set stays open for the whole loop.
            ResultSet rset =stmt.executeQuery("SELECT * FROM  conversionidwordnet");

            Statement stmt2 = conn.createStatement();
            while(rset.next()){
                String idWN30 = rset.getString("idWN30");
                String idWN21 = rset.getString("idWN21");
                ResultSet rset2 = stmt2.executeQuery("SELECT * FROM  langnatwordvalandsense WHERE idWN30=\'"+escapeSql(idWN30)+"\'");
                // Only the first matching word row's idWN21 is checked. If it is empty, the update
                // writes idWN21 on every row carrying that idWN30. If the conversion table lists
                // one idWN30 twice, the first pair fills the field and the second finds it
                // non-empty, so the earlier pair wins.
                if(rset2.next()){
                    String temp = rset2.getString("idWN21");
                    if (temp.compareTo("")==0)
                        stmt2.executeUpdate("UPDATE langnatwordvalandsense SET idWN21=\'"+escapeSql(idWN21)+"\' WHERE idWN30=\'"+escapeSql(idWN30)+"\'");
                }
            }
            rset.close();
            stmt.close();
            stmt2.close();
            conn.close();
        }catch(SQLException exc){
            System.out.println("[ERRORE 1] Errore nell'estrazione delle informazioni sui prototipi.");
        }
    } 
    
}
