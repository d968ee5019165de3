package com.bradania.util;

import com.bradania.lang.Str;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Iterator;

public class EPDebug{
   /**
    * Debugging level:
    * <ul>
    * <li>0 = no debugging messages.</li>
    * <li>1 = critical debugging messages.</li>
    * <li>2 = discretionary debugging messages and critical messages.</li>
    * </ul>
    * <p>When calling the debug functions, the caller must include a calling level indicator; a message is displayed
    * only when the debugging level is equal to or greater than its calling level.</p>
    *
    * <p>Debugging messages are sent to the host's System.err output stream.</p>
    */
   private int debugLevel = 0;

   public static String whoCalledMe(){
      // frame 0 is this method and frame 1 its caller; frame 2 is the method that called the caller
      return (new Exception().getStackTrace()[2]).toString();
   } // end whoCalledMe()

   /**
    * Pause and give prompt, wait for input from stdin user to continue
    *
    * @param prompt String containing message string; not required.
    * @throws IOException if standard in fails for whatever reason
    */
   public void pause(String prompt) throws IOException{
      byte buf[] = new byte[3];

      System.err.print(prompt);
      System.err.flush();
      System.in.read(buf);
   } // end method pause

   /**
    * Get the debugging level.
    *
    * @return the debugging level; the returned value shall be a debug level constant as described above.
    */
   public int getLevel(){
      return this.debugLevel;
   }

   /**
    * Set the debugging level.
    *
    * @param newLevel the new debugging level, which shall be as described above.
    * @return the previous debugging level value.
    */
   public int setLevel(int newLevel){
      int oldLevel = this.debugLevel;
      this.debugLevel = newLevel;

      return oldLevel;
   }

   /**
    * Display entry message:  If the debugging level is greater than 1, display the string "entry" in
    * combination with the object and method name where the method displaying was called to indicate procedural
    * entry points;  otherwise do nothing.
    *
    * @param where object whose class name is displayed.
    * @param sMethod method name or some other String value.
    */
   public void entry(Object where, String sMethod){
      String sFullName = new String(where.getClass().toString() + "." + sMethod);

      if (this.debugLevel > 1){
         System.err.println(sFullName.substring(6) + ": entry");
      }
   }

   /**
    * Print the debug message: If the debugging level is at least the given level, print the given String;
    * otherwise do nothing.  The output is sent to the System.err output stream.
    *
    * @param level   int level of info
    * @param where   object whose class name is displayed.
    * @param sMethod method name or some other String value.
    * @param sOutput output String value
    */
   public void print(int level, Object where, String sMethod, String sOutput){
      String sFullName = new String(where.getClass().toString() + "." + sMethod);

      if (this.debugLevel >= level){
         System.err.print(sFullName.substring(6) + ": " + sOutput);
      }
   }

   /**
    * Print the debug message: If the debugging level is at least the given level, output the given String;
    * otherwise do nothing.  The output is sent to the System.err output stream.
    *
    * @param level   int level of info
    * @param where   object whose class name is displayed.
    * @param sOutput output String value
    */
   public void print(int level, Object where, String sOutput){
      String sFullName = new String(where.getClass().toString() + "." + sOutput);

      if (this.debugLevel >= level){
         System.err.print(sFullName.substring(6));
      }
   }

   /**
    * Print the debug message: If the debugging level is at least the given level, concatenate the given method and
    * output the given String; if method is null then only print out output, otherwise do nothing.  The output is
    * sent to the System.err output stream.
    *
    * @param level   int level of info
    * @param sMethod method name or some other String value.
    * @param where   object whose class name is displayed.
    * @param sOutput output String value
    */
   public void println(int level, Object where, String sMethod, String sOutput){
      String sFullName;

      if (this.debugLevel >= level){
         sFullName = new String(where.getClass().toString() + ".");
         if (sMethod != null){
            sFullName += sMethod;
            sFullName = sFullName.substring(6) + ": " + sOutput;
         } else{
            sFullName += sOutput;
            sFullName = sFullName.substring(6);
         }

         System.err.println(sFullName);
      }
   }

   /**
    * Print the debug message: If the debugging level is at least the given level, print the given String object;
    * otherwise do nothing.  The output is sent to the System.err output stream.
    *
    * @param level   int level of info
    * @param where   object whose class name is displayed.
    * @param sOutput output String value
    */
   public void println(int level, Object where, String sOutput){
      println(level, where, null, sOutput);
   }

   /**
    * Display exit message: If the debugging level is greater than 1, display the string "exit" in combination with
    * the object and method name where the method displaying was called to indicate procedural exit points;
    * otherwise do nothing.
    *
    * @param where object whose class name is displayed.
    * @param sMethod method name or some other String value.
    */
   public void exit(Object where, String sMethod){
      String sFullName = new String(where.getClass().toString() + "." + sMethod);

      if (this.debugLevel > 1){
         System.err.println(sFullName.substring(6) + ": exit");
      }
   }

   /**
    * Debugging function to display the contents of an object in detail.
    *
    * @param obj the object to be displayed
    */
   public static void displayObject(Object obj){
      displayObject(obj, 0, false);
   }

   /**
    * Debugging function to display the contents of an object in detail.
    *
    * @param obj          the object to be displayed
    * @param iIndent      the number of indents to insert in output; a negative value suppresses the indent
    * @param bIsPrimitive true if the input object obj is a Java primitive type
    */
   private static void displayObject(Object obj, int iIndent, boolean bIsPrimitive){
      if (obj != null){
         String szIndent;
         String szExtraIndent = "    ";
         Class cls = obj.getClass();
         String szName = cls.getName();
         boolean bIgnoreIndent = iIndent < 0;
         iIndent = Math.abs(iIndent);
         if (iIndent > 0 && !bIgnoreIndent){
            szIndent = Str.strFillChar((iIndent * 4), ' ');
         } else{
            szIndent = "";
         }

         // If the object being passed is an array, then handle writing it to the output
         if (cls.isArray()){
            StringBuffer szb = new StringBuffer(szName.trim());
            int iNbrSubscript = 0;
            char c;
            for (int szbx = 0; szbx < szb.length(); szbx++){
               c = szb.charAt(szbx);
               if (c == '['){
                  iNbrSubscript++;
               } else{
                  // The class name of an array starts with one '[' per subscript followed by the element type code;
                  // translate the type code and append "[]" for each subscript.
                  String[][] sType = {{"B", "byte"}, {"C", "char"}, {"D", "double"}, {"F", "float"}, {"I", "int"},
                                      {"J", "long"}, {"L", "classname"}, {"S", "short"}, {"Z", "boolean"}};

                  String s = (new Character(c)).toString();
                  for (int x = 0; x < sType.length; x++){
                     if (s.equals(sType[x][0])){
                        if (s.equals("L")){
                           szName = szb.substring(szbx + 1, szb.length() - 1);
                        } else{
                           szName = sType[x][1];
                           bIsPrimitive = true;
                        }
                        break;
                     } // end if one of the characters from the table has been found
                  } // end for here is the sType table consisting of the array and data types
                  for (int x = 0; x < iNbrSubscript; x++){
                     szName = szName + "[]";
                  } // end for insert typical Java notation for each subscript
                  break; // break out of main for loop as we are done with it
               } // end if a subscripted string was found
            } // End for iterating the szb meta-string

            System.out.println(szIndent + szName);
            int iLen = Array.getLength(obj);
            for (int x = 0; x < iLen; x++){
               displayObject(Array.get(obj, x), iIndent + 1, bIsPrimitive);
            }
         } else{

            System.out.print(szIndent); // show a portion of the indent space first
            if (!bIsPrimitive){
               System.out.print(szName); //  then display the name of the object to be displayed
            }

            if (obj instanceof AbstractList){
               System.out.println("");

               AbstractList lst = (AbstractList)obj;
               if (!lst.isEmpty()){
                  for (int x = 0; x < lst.size(); x++){
                     Object o = lst.get(x);
                     displayObject(o, iIndent + 1, false);
                  }
               }
            } else if (obj instanceof HashMap){

               System.out.println("");

               HashMap hashmap = (HashMap)obj;
               Iterator it = hashmap.keySet().iterator();
               while (it.hasNext()){
                  Object objKey, objValue;
                  objKey = it.next();
                  objValue = hashmap.get(objKey);
                  System.out.print(szIndent + szExtraIndent + "Key: " + objKey + " Value: ");
                  displayObject(objValue, -(iIndent + 1), false);
               } // end while
            } else{
               // Just print the object's value with the parentheses that include it, etc.
               String szLParen;
               String szRParen;

               if (bIsPrimitive){
                  szLParen = "";
                  szRParen = "";
               } else{
                  szLParen = "(";
                  szRParen = ")";
               }

               System.out.println(szLParen + obj + szRParen);
            }
         }
      } // end if the object passed is non-null
   } // end of displayObject

} // EPDebug
