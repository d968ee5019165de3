/*
 * Holds the command strings that menus, buttons and handlers compare action commands against, and
 * tells which of them switch a record-management mode. The fields are public static but not final,
 * so other code can reassign them. listModes copies their values once, when the class is
 * initialized, so a later reassignment changes the field but not what isMode answers.
 */
package com.bradania.ui;

import java.util.Arrays;
import java.util.List;

/**
 * Container for Action string types.
 * These strings are used as comparative keys for action commands.
 */
public final class EPActionItem {
  /**
   * The private constructor stops instances being made; the class is used only through its static
   * members.
   */
  private EPActionItem() {}

  public static String F_ADD = "Add";
  public static String F_MOD  = "Modify";
  public static String F_INQ  = "Inquire";
  public static String F_DEL = "Delete";
  public static String F_CPY = "Copy";
  public static String F_DC = "Distribution Change";
  public static String F_MOI = "Modify Open Items";
  public static String F_REV = "Reversal";
  public static String F_TAX = "Tax Adjustment";
  public static String F_CUR      = "Current";
  public static String F_HIST     = "History";
  public static String F_LA       = "Ledger Adjustment";
  public static String F_NEW      = "New";
  public static String F_SAVE     = "Save";
  public static String F_DEL_REC  = "Delete Record";

  public static String F_OPEN     = "Open";
  public static String F_IMPORT   = "Import";
  public static String F_EXPORT   = "Export";
  public static String F_SAVETEMP = "Create Template";
  public static String F_LOADTEMP = "Load Template";
  public static String F_PRINT    = "Print";
  public static String F_PREVIEW  = "Print Preview";
  public static String F_PREVIEW_INTERACTIVE  = "Interactive Source Doc Retrieval";
  public static String F_PDF      = "Print to File";
  public static String F_EXCEL    = "Print to Excel";
  public static String F_CLOSE    = "Close";

  public static String E_UNDO   = "EditUndo";
  public static String E_CUT    = "EditCut";
  public static String E_COPY   = "EditCopy";
  public static String E_PASTE  = "EditPaste";
  public static String E_CLEAR  = "EditClear";
  
  public static String O_PREFS = "Preferences...";
  public static String O_TOOLBAR = "Show Toolbar";
  public static String O_STATUS = "Show Status Bar";
  
  public static String T_CALC = "Calculator...";
  public static String T_CALENDAR = "Calendar...";
  public static String T_SPELLCHK = "Spell Check...";
  
  public static String H_INDEX = "Contents - Index...";
  public static String H_CONTEXT = "On screen item...";
  public static String H_CUSTSUPP = "Customer Support...";
  public static String H_CITRIX_TOOLS = "Citrix Tools...";
  public static String H_TIPSNTRICKS = "Tips And Tricks...";
  public static String H_HELPDESK = "Help Desk...";


  public static String RUN = "AppRun";
  
  /**
   * Lists the 14 commands that count as mode changes. F_NEW, F_SAVE, F_DEL_REC, the file, edit,
   * option, tool and help commands and RUN are left out, so isMode is false for them.
   * Arrays.asList gives a fixed-size list, so entries cannot be added or removed at run time.
   */
  private static List listModes = Arrays.asList(new String[] {
    EPActionItem.F_ADD,
    EPActionItem.F_MOD,
    EPActionItem.F_INQ,
    EPActionItem.F_DEL,
    EPActionItem.F_CPY,
    EPActionItem.F_DC,
    EPActionItem.F_MOI,
    EPActionItem.F_REV,
    EPActionItem.F_TAX,
    EPActionItem.F_CUR,
    EPActionItem.F_HIST,
    EPActionItem.F_LA,
    EPActionItem.F_IMPORT,
    EPActionItem.F_EXPORT,
  });

  /**
   * 
   * @param sValue
   * @return true if the cmd value specified is a Mode type of change. 
   * (i.e. switching modes of record management and some programs like EPPayMaint)
   */
  public static boolean isMode(String sValue) {
    // contains compares with equals, so only an exact, case-sensitive match counts. For example,
    // "Import" gives true, while "import" and "Save" give false. A null argument gives false
    // because no entry is null.
    if (listModes.contains(sValue)) {
      return true;
    } else {
      return false;
    }
  }

}
