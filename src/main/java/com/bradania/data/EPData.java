/*
 * Serializes a subclass's own declared fields into an XML string by reflection and, for the
 * outermost object, writes that XML to a file whose path mirrors the class's package. toXML keeps
 * only the declared fields whose modifiers are exactly private or exactly protected, and renders
 * each one through getValue. getValue passes array fields to handleArrays, which calls toXML again
 * on each nested EPData element. The static iObjectLevel is shared by every instance. handleArrays
 * raises it around the nested calls, so the level attribute records the nesting depth and only the
 * level-0 call reaches createXML.
 */
package com.bradania.data;

import com.bradania.lang.Str;
import com.bradania.util.XMLText;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

public class EPData implements Serializable {
    
    /**
     * Counts constructions across all instances and is never decremented.
     */
    private static int iObjectCount = 0;
    /**
     * Nesting depth shared by every instance; 0 means the toXML call in progress is the outermost
     * one.
     */
    private static int iObjectLevel = 0;
    private String sClassNameOnly;
    /**
     * The fully qualified class name with each '.' replaced by the platform separator (a.b.Order
     * becomes a/b/Order on Unix); createXML uses it as a relative file path.
     */
    private String sClassNameAsPath;
    
    
    public EPData() {
        iObjectCount++;
        String sClassName = getClass().getName();
        final int i = sClassName.lastIndexOf(".");
        // Strips the package: for a.b.Order, lastIndexOf gives 3 and the result is Order. A class
        // with no package keeps its whole name.
        sClassNameOnly = (i < 0) ? sClassName : sClassName.substring(i+1);
        sClassNameAsPath = Str.replaceAll(sClassName, ".", File.separator);
    }
    
    
    public static int getObjectCount() {
	return iObjectCount;
    }
    
    
    /**
     * Renders one field as <name>value</name>, with the value escaped by XMLText.convertTo. It
     * returns an empty string for a null value or an unhandled type. A reflection error is
     * printed, and whatever was built so far is returned.
     */
    private String getValue(Field field) {
        StringBuffer sbOut = new StringBuffer(128);
        try {
	    // Class.toString gives "int" for primitives, "class java.lang.String" for classes and a
	    // "[" form such as "class [I" for arrays, so the branches below match on that text.
	    String sFieldType = "" + field.getType();
            sFieldType = sFieldType.trim();
            String sFieldName = field.getName();
            String sVal = null;
	    // Needed because the fields read are private or protected members of a subclass.
	    field.setAccessible(true);
            if (sFieldType.indexOf("[") > -1) {
                sbOut.append(handleArrays(field, sFieldType));
            } else if(sFieldType.equals("boolean")){
                sVal = String.valueOf(field.getBoolean(this));
            } else if(sFieldType.equals("char")){
                sVal = String.valueOf(field.getChar(this));
	    } else if(sFieldType.equals("byte")){
		sVal = String.valueOf(field.getByte(this));
	    } else if(sFieldType.equals("short")) {
		sVal = String.valueOf(field.getShort(this));
	    } else if(sFieldType.equals("int")){
		sVal = String.valueOf(field.getInt(this));
	    } else if(sFieldType.equals("long")){
		sVal = String.valueOf(field.getLong(this));
	    } else if(sFieldType.equals("double")){
		sVal = String.valueOf(field.getDouble(this));
	    } else if(sFieldType.equals("float")){
		sVal = String.valueOf(field.getFloat(this));
            } else if(sFieldType.indexOf("String") > -1){
                sVal = (String) field.get(this);
            } else if(sFieldType.indexOf("Date") > -1){
                sVal = field.get(this).toString();
            } else
                sbOut.append("");
            // Array output has already been appended directly, so sVal stays null for arrays and
            // unhandled types and no element is added for them.
            if (sVal != null)
                sbOut.append("<" + sFieldName + ">" + XMLText.convertTo(sVal) + "</" + sFieldName + ">");
        }catch (Exception e) {
            e.printStackTrace();
        }
	return sbOut.toString().trim();
    }
    
    
    /**
     * sToAppend only changes the output file name. Nested calls from handleArrays pass an empty
     * string and run with the level above 0, so they return XML without writing a file.
     */
    public String toXML(String sToAppend) {
	StringBuffer sbOut = new StringBuffer();
	Field[] fields = null;
        fields = removeUnwantedFields(this.getClass().getDeclaredFields());
	sbOut.append("<");
	sbOut.append(sClassNameOnly);
	sbOut.append(" level=\"");
	// A top-level object writes level="0"; the elements of its EPData arrays write level="1".
	sbOut.append(iObjectLevel);
	sbOut.append("\"");
	sbOut.append(">");
        for (int x=0; x<fields.length; x++) {
            sbOut.append(getValue(fields[x]));
        }
	sbOut.append("</");
	sbOut.append(sClassNameOnly);
	sbOut.append(">");
	if (iObjectLevel == 0)
	    createXML(sbOut.toString(), sToAppend);
	return sbOut.toString();
    }
    
    
    // Keeps only fields that are exactly private or exactly protected.
    private Field[] removeUnwantedFields(final Field[] fieldsIn) {
        Field[] fieldsReturn = new Field[0];
        Field fieldTemp = null;
        ArrayList listFields = new ArrayList();
        for (int x=0; x<fieldsIn.length; x++) {
            fieldTemp = fieldsIn[x];
            // The whole modifier bitmask is compared, so a private static or private final field
            // carries extra bits and is skipped.
            if (fieldTemp.getModifiers() == Modifier.PRIVATE
            || fieldTemp.getModifiers() == Modifier.PROTECTED) {
                listFields.add(fieldTemp);
            }
        }
        // Passing a zero-length Field[] makes toArray return a correctly typed Field array.
        return (Field[]) listFields.toArray(fieldsReturn);
    }
    
    
    /**
     * Only EPData[], String[] and int[] fields produce output; any other array type yields an
     * empty string.
     */
    private String handleArrays(final Field field, final String sFieldType) throws java.lang.IllegalAccessException {
        StringBuffer sbOut = new StringBuffer(256);
        // instanceof is false for null, so a null EPData[] field falls through to the type-name
        // checks below.
        if (field.get(this) instanceof EPData[]) {
            // Raised before the nested toXML calls and lowered in finally, so the level returns to
            // its prior value even if a nested call throws.
            iObjectLevel++;
            try {
                for (int x=0; x< ((EPData[]) field.get(this)).length; x++) {
                    if (((EPData[]) field.get(this))[x] != null)
                        sbOut.append(((EPData[]) field.get(this))[x].toXML(""));
                }
            } finally {
                iObjectLevel--;
            }
        } else if (sFieldType.trim().indexOf("String") > -1) {
            System.out.println(field.getName() + " is a String[].");
            if ((String[]) field.get(this) != null)
                for (int x=0; x< ((String[]) field.get(this)).length; x++) {
                    if (((String[]) field.get(this))[x] != null)
                        sbOut.append("<" + field.getName() + x + ">" + XMLText.convertTo(((String[]) field.get(this))[x]) + "</" + field.getName() + x + ">");
                }
        } else if (sFieldType.trim().indexOf("I") > -1) {
            if ((int[]) field.get(this) != null) {
                for (int x=0; x< ((int[]) field.get(this)).length; x++) {
                    sbOut.append("<" + field.getName() + x + ">" + ((int[]) field.get(this))[x] + "</" + field.getName() + x + ">");
                }
            }
        }
        return sbOut.toString();
    }
    
    
    /**
     * Writes sData to the class path plus sToAppend plus ".xml", relative to the working
     * directory: a.b.Order with "_1" gives a/b/Order_1.xml. Errors are printed, not thrown, and
     * the writer is closed in finally.
     */
    private void createXML(final String sData, final String sToAppend) {
        final String sFileSpec = sClassNameAsPath + sToAppend + ".xml";
        BufferedWriter bwOut = null;
        try {
            File fParent = new File(sFileSpec).getParentFile();
            // getParentFile is null for a class with no package; the file then goes straight into
            // the working directory.
            if (fParent != null)
                fParent.mkdirs();
            bwOut = new BufferedWriter(new FileWriter(sFileSpec));
            bwOut.write(sData);
            bwOut.flush();
        } catch (Exception exc1) {
            exc1.printStackTrace();
        } finally {
            if (bwOut != null) {
                try {
                    bwOut.close();
                } catch (java.io.IOException exc2) {
                    exc2.printStackTrace();
                }
            }
        }
    }
    
    
}
