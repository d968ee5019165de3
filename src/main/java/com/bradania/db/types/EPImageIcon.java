/*
 * Maps readable constant names to image resource paths, almost all relative paths under common/,
 * with a number in many names that repeats the number in the file name. Alongside the constants, a
 * development-only main method checks the table itself. It reads every declared String field by
 * reflection and reports any path value shared by more than one constant. It then sorts the field
 * names, asks EPUI.getImage to load each path, and prints missing and found counts. Command-line
 * flags switch the duplicate, missing and found listings on or off, and a bare number caps how
 * many listing lines are printed.
 */
package com.bradania.db.types;

import com.bradania.ui.EPUI;

import java.awt.Image;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// -- EPImageIcon --
/**
 * Used for storing local image path references.
 */
public class EPImageIcon {

  // CONSTANTS

  public static final String ABOUT_16 = "common/about16.png";
  /**
   * Paired constants differ only in the numeric suffix, which repeats the number embedded in the
   * file name: ABOUT_16 and ABOUT_24 map to about16.png and about24.png.
   */
  public static final String ABOUT_24 = "common/about24.png";
  public static final String ADOBE_16 = "common/pdf16.png";
  public static final String ADOBE_24 = "common/pdf24.png";
  public static final String APPLIED_CREDIT_16 = "common/appliedcredit16.png";
  public static final String APPLIED_CREDIT_24 = "common/appliedcredit24.png";
  public static final String ARROW_COPY_16 = "common/arrowcopy16.png";
  public static final String ARROW_COPY_24 = "common/arrowcopy24.png";
  public static final String ARROW_COPY_32 = "common/arrowcopy32.png";
  public static final String ARROW_MOVE_16 = "common/arrowmove16.png";
  public static final String ARROW_MOVE_24 = "common/arrowmove24.png";
  public static final String ARROW_MOVE_32 = "common/arrowmove32.png";
  public static final String AUTO_SUM_16 = "common/autosum16.png";
  public static final String AUTO_SUM_24 = "common/autosum24.png";
  public static final String BACK_16 = "common/back16.png";
  public static final String BACK_24 = "common/back24.png";
  public static final String BOOKMARK_16 = "common/bookmark16.png";
  public static final String BOOKMARK_24 = "common/bookmark24.png";
  public static final String CALCULATOR_16 = "common/calculator16.png";
  public static final String CALCULATOR_24 = "common/calculator24.png";
  public static final String CALENDAR_16 = "common/calendar16.png";
  public static final String CALENDAR_24 = "common/calendar24.png";
  /**
   * Images such as this one sit in the common/jpg/ subfolder rather than directly under common/.
   * The folder prefix is part of the string handed to EPUI.getImage, so moving a file means
   * changing the value here.
   */
  public static final String CENTRAL_CASTING = "common/jpg/cclogo.jpg";
  /**
   * Extensions vary between .png, .gif and .jpg across the table, and each value must match the
   * real file name exactly. The main check only reports whether EPUI.getImage returned an image
   * for it.
   */
  public static final String CHART_OF_ACCOUNTS_16 = "common/coa16.gif";
  public static final String CHART_OF_ACCOUNTS_24 = "common/coa24.gif";
  public static final String CHECK_BOX_BLACK_8 = "common/checkboxblack8.gif";
  public static final String CHECK_BOX_BLACK_16 = "common/checkboxblack16.png";
  public static final String CIRCULAR_CHECK_BOX_BLACK_8 = "common/circleblack8.gif";
  public static final String CHECK_BOX_GREY_8 = "common/checkboxgrey8.gif";
  public static final String CHECK_BOX_GREY_16 = "common/checkboxgrey16.png";
  public static final String CIRCULAR_CHECK_BOX_GREY_8 = "common/circlegrey8.gif";
  public static final String CHECK_BOX_WHITE_8 = "common/checkboxwhite8.gif";
  public static final String CHECK_BOX_WHITE_16 = "common/checkboxwhite16.png";
  public static final String CIRCULAR_CHECK_BOX_WHITE_8 = "common/circlewhite8.gif";
  public static final String CHECK_MARK_12 = "common/checkmark12.gif";
  public static final String CHECK_MARK_16 = "common/checkmark16.png";
  public static final String CHECK_MARK_24 = "common/checkmark24.png";
  public static final String CLEAR_16 = "common/clear16.png";
  public static final String CLEAR_24 = "common/clear24.png";
  public static final String CLOSE_16 = "common/close16.png";
  public static final String CLOSE_24 = "common/close24.png";
  public static final String CLOSE_ALL_16 = "common/closeall16.gif";
  public static final String CLOSE_ALL_24 = "common/closeall24.gif";
  public static final String COL_AGG_OFF_16 = "common/colaggoff16.png";
  public static final String COL_AGG_OFF_24 = "common/colaggoff24.png";
  public static final String COL_AGG_ON_16 = "common/colaggon16.png";
  public static final String COL_AGG_ON_24 = "common/colaggon24.png";
  public static final String COL_CUR_OFF_16 = "common/colcuroff16.png";
  public static final String COL_CUR_OFF_24 = "common/colcuroff24.png";
  public static final String COL_CUR_ON_16 = "common/colcuron16.png";
  public static final String COL_CUR_ON_24 = "common/colcuron24.png";
  public static final String COL_FRIN_OFF_16 = "common/colfrinoff16.png";
  public static final String COL_FRIN_OFF_24 = "common/colfrinoff24.png";
  public static final String COL_FRIN_ON_16 = "common/colfrinon16.png";
  public static final String COL_FRIN_ON_24 = "common/colfrinon24.png";
  public static final String COL_GRP_OFF_16 = "common/colgrpoff16.png";
  public static final String COL_GRP_OFF_24 = "common/colgrpoff24.png";
  public static final String COL_GRP_ON_16 = "common/colgrpon16.png";
  public static final String COL_GRP_ON_24 = "common/colgrpon24.png";
  public static final String COL_LOC_OFF_16 = "common/collocoff16.png";
  public static final String COL_LOC_OFF_24 = "common/collocoff24.png";
  public static final String COL_LOC_ON_16 = "common/collocon16.png";
  public static final String COL_LOC_ON_24 = "common/collocon24.png";
  public static final String COL_SET_OFF_16 = "common/colsetoff16.png";
  public static final String COL_SET_OFF_24 = "common/colsetoff24.png";
  public static final String COL_SET_ON_16 = "common/colseton16.png";
  public static final String COL_SET_ON_24 = "common/colseton24.png";
  public static final String CONTEXTUAL_HELP_16 = "common/contextualhelp16.png";
  public static final String CONTEXTUAL_HELP_24 = "common/contextualhelp24.png";
  public static final String COPY_16 = "common/copy16.png";
  public static final String COPY_24 = "common/copy24.png";
  public static final String CREATE_FRINGES_16 = "common/createfringe16.png";
  public static final String CREATE_FRINGES_24 = "common/createfringe24.png";
  public static final String CROSS_16 = "common/cross16.gif";
  public static final String CROSS_24 = "common/cross24.gif";
  public static final String CROSS_32 = "common/cross32.gif";
  public static final String CUT_16 = "common/cut16.png";
  public static final String CUT_24 = "common/cut24.png";
  public static final String DELETE_16 = "common/delete16.gif";
  public static final String DELETE_24 = "common/delete24.gif";
  public static final String DOWN_16 = "common/down16.png";
  public static final String DOWN_24 = "common/down24.png";
  /**
   * This path sits under common/jpg/ but names a .gif file, so the folder name does not imply the
   * format.
   */
  public static final String EDD_LOGO = "common/jpg/edd.gif";
  public static final String EDIT_16 = "common/edit16.png";
  public static final String EDIT_24 = "common/edit24.png";
  public static final String EPB_ICON_16 = "common/epb_icon_16.gif";
  public static final String EPB_ICON_24 = "common/epb_icon_24.gif";
  /**
   * Unlike the surrounding upper-case names, this constant is mixed case. The main check sorts
   * field names in natural String order, so EPLogo lands between EPB_ICON_16 and EP_LOGO_ICON_16,
   * because 'B' < 'L' < '_'.
   */
  public static final String EPLogo = "common/jpg/eplogo.jpg";
  public static final String EP_LOGO_ICON_16 = "common/eplogoicon16.gif";
  public static final String EP_LOGO_ICON_24 = "common/eplogoicon24.gif";
  public static final String EP_SPLASH = "common/jpg/epsplash.jpg";
  public static final String EP_WINDOW_ICON_16 = "common/epwindowicon16.gif";
  public static final String EP_WINDOW_ICON_24 = "common/epwindowicon24.gif";
  public static final String EXCEL_16 = "common/excel16.png";
  public static final String EXCEL_24 = "common/excel24.png";
  public static final String EXPORT_16 = "common/export16.png";
  public static final String EXPORT_24 = "common/export24.png";
  public static final String FASTFORWARD_16 = "common/fastforward16.png";
  public static final String FASTFORWARD_24 = "common/fastforward24.png";
  public static final String FIND_16 = "common/find16.png";
  public static final String FIND_24 = "common/find24.png";
  public static final String FIND_NEXT_16 = "common/findnext16.png";
  public static final String FIND_NEXT_24 = "common/findnext24.png";
  public static final String FORMULA_MAKER_16 = "common/formulamaker16.png";
  public static final String FORMULA_MAKER_24 = "common/formulamaker24.png";
  public static final String FORWARD_16 = "common/forward16.png";
  public static final String FORWARD_24 = "common/forward24.png";
  public static final String FRINGES_16 = "common/fringes16.png";
  public static final String FRINGES_24 = "common/fringes24.png";
  public static final String GLOBAL_ADD_16 = "common/globaladd16.png";
  public static final String GLOBAL_ADD_24 = "common/globaladd24.png";
  public static final String GLOBAL_GROUP_ADD_16 = "common/globalgroupadd16.png";
  public static final String GLOBAL_GROUP_ADD_24 = "common/globalgroupadd24.png";
  public static final String GLOBAL_GROUP_MERGE_16 = "common/globalgroupmerge16.png";
  public static final String GLOBAL_GROUP_MERGE_24 = "common/globalgroupmerge24.png";
  public static final String GLOBAL_MOVE_16 = "common/globalmove16.png";
  public static final String GLOBAL_MOVE_24 = "common/globalmove24.png";
  public static final String GLOBALS_16 = "common/globals16.png";
  public static final String GLOBALS_24 = "common/globals24.png";
  public static final String GLOBAL_BUDGETING_SPLASH = "common/jpg/globalbudget.jpg";
  public static final String GLOBAL_SCHDULING_SPLASH = "common/jpg/globalschedule.jpg";
  public static final String GLOBAL_VISTA_SPLASH = "common/jpg/globalvista.jpg";
  public static final String GOTO_4TH_LEVEL_16 = "common/4thlevel16.png";
  public static final String GOTO_4TH_LEVEL_24 = "common/4thlevel24.png";
  public static final String GOTO_ACCOUNTS_16 = "common/accountlevel16.png";
  public static final String GOTO_ACCOUNTS_24 = "common/accountlevel24.png";
  public static final String GOTO_DETAILS_16 = "common/detaillevel16.png";
  public static final String GOTO_DETAILS_24 = "common/detaillevel24.png";
  public static final String GOTO_TOP_SHEET_16 = "common/topsheetlevel16.png";
  public static final String GOTO_TOP_SHEET_24 = "common/topsheetlevel24.png";
  public static final String GO_16 = "common/go16.png";
  public static final String GO_24 = "common/go24.png";
  public static final String GROUPS_16 = "common/groups16.png";
  public static final String GROUPS_24 = "common/groups24.png";
  public static final String HELP_16 = "common/help16.png";
  public static final String HELP_24 = "common/help24.png";
  public static final String HISTORY_16 = "common/history16.png";
  public static final String HISTORY_24 = "common/history24.png";
  public static final String HOME_16 = "common/home16.png";
  public static final String HOME_24 = "common/home24.png";
  /**
   * Nine numbered paths, 00 through 08, share the common/hourglass/ subfolder and differ only in
   * the two-digit number, which the constant name repeats.
   */
  public static final String HOUR_GLASS_00 = "common/hourglass/animhourglass00.gif";
  public static final String HOUR_GLASS_01 = "common/hourglass/animhourglass01.gif";
  public static final String HOUR_GLASS_02 = "common/hourglass/animhourglass02.gif";
  public static final String HOUR_GLASS_03 = "common/hourglass/animhourglass03.gif";
  public static final String HOUR_GLASS_04 = "common/hourglass/animhourglass04.gif";
  public static final String HOUR_GLASS_05 = "common/hourglass/animhourglass05.gif";
  public static final String HOUR_GLASS_06 = "common/hourglass/animhourglass06.gif";
  public static final String HOUR_GLASS_07 = "common/hourglass/animhourglass07.gif";
  public static final String HOUR_GLASS_08 = "common/hourglass/animhourglass08.gif";
  public static final String IMPORT_16 = "common/import16.png";
  public static final String IMPORT_24 = "common/import24.png";
  public static final String INFORMATION_16 = "common/information16.png";
  public static final String INFORMATION_24 = "common/information24.png";
  public static final String JOURNAL_ENTRY_16 = "common/journalentry16.png";
  public static final String JOURNAL_ENTRY_24 = "common/journalentry24.png";
  public static final String JUSTIFY_CENTER_16 = "common/centerjustify16.png";
  public static final String JUSTIFY_CENTER_24 = "common/centerjustify24.png";
  public static final String JUSTIFY_LEFT_16 = "common/leftjustify16.png";
  public static final String JUSTIFY_LEFT_24 = "common/leftjustify24.png";
  public static final String JUSTIFY_RIGHT_16 = "common/rightjustify16.png";
  public static final String JUSTIFY_RIGHT_24 = "common/rightjustify24.png";
  public static final String LOCK_16 = "common/lock16.png";
  public static final String LOCK_24 = "common/lock24.png";
  public static final String MINUS_8 = "common/minus8.gif";
  public static final String MINUS_16 = "common/minus16.png";
  /**
   * This splash image lives directly under common/ instead of common/jpg/, where the other .jpg
   * splash paths are kept.
   */
  public static final String MMB_BETA_SPLASH = "common/mmb_welcome_final.jpg";
  public static final String MMB_LOGO = "common/mmbIcon16.gif";
  public static final String MOVIE_16 = "common/movie16.png";
  public static final String MOVIE_24 = "common/movie24.png";
  public static final String NEW_16 = "common/new16.png";
  public static final String NEW_24 = "common/new24.png";
  public static final String OPEN_16 = "common/open16.png";
  public static final String OPEN_24 = "common/open24.png";
  public static final String PRINT_AREA_16 = "common/printarea16.png";
  public static final String PRINT_AREA_24 = "common/printarea24.png";
  public static final String PASTE_16 = "common/paste16.png";
  public static final String PASTE_24 = "common/paste24.png";
  public static final String PAUSE_16 = "common/pause16.png";
  public static final String PAUSE_24 = "common/pause24.png";
  public static final String PLUS_8 = "common/plus8.gif";
  public static final String PLUS_16 = "common/plus16.png";
  public static final String POST_16 = "common/post16.png";
  public static final String POST_24 = "common/post24.png";
  public static final String PREFERENCES_16 = "common/preferences16.png";
  public static final String PREFERENCES_24 = "common/preferences24.png";
  public static final String PRINTER_16 = "common/print16.png";
  public static final String PRINTER_24 = "common/print24.png";
  public static final String PRINT_AUDIT_16 = "common/printaudit16.png";
  public static final String PRINT_AUDIT_24 = "common/printaudit24.png";
  public static final String PRINT_HISTORY_16 = "common/printhistory16.png";
  public static final String PRINT_HISTORY_24 = "common/printhistory24.png";
  public static final String PRINT_POST_16 = "common/printpost16.png";
  public static final String PRINT_POST_24 = "common/printpost24.png";
  public static final String PRINT_PREVIEW_16 = "common/printpreview16.png";
  public static final String PRINT_PREVIEW_24 = "common/printpreview24.png";
  public static final String REDO_16 = "common/redo16.png";
  public static final String REDO_24 = "common/redo24.png";
  public static final String RED_TACK_16 = "common/redtack16.png";
  public static final String RED_TACK_24 = "common/redtack24.png";
  public static final String REFRESH_16 = "common/refresh16.png";
  public static final String REFRESH_24 = "common/refresh24.png";
  public static final String PRINT_PREVIEW_INTERACTIVE_16 = "common/interactivereport16.gif";
  public static final String PRINT_PREVIEW_INTERACTIVE_24 = "common/interactivereport24.gif";
  /**
   * This is the only value outside common/. It starts with a slash and points into the
   * javax/swing/plaf/metal/icons resource folder of Swing's Metal look and feel, so the main check
   * also shows whether EPUI.getImage can reach that absolute resource path.
   */
  public static final String QUESTION = "/javax/swing/plaf/metal/icons/question.gif";
  public static final String REMOVE_16 = "common/remove16.gif";
  public static final String REMOVE_24 = "common/remove24.gif";
  public static final String REMOVE_FRINGES_16 = "common/removefringe16.png";
  public static final String REMOVE_FRINGES_24 = "common/removefringe24.png";
  public static final String REPORT_16 = "common/report16.png";
  public static final String REPORT_24 = "common/report24.png";
  public static final String REVERT_16 = "common/revert16.png";
  public static final String REVERT_24 = "common/revert24.png";
  public static final String REWIND_16 = "common/rewind16.png";
  public static final String REWIND_24 = "common/rewind24.png";
  public static final String ROW_DELETE_16 = "common/rowdelete16.png";
  public static final String ROW_DELETE_24 = "common/rowdelete24.png";
  public static final String ROW_INSERT_AFTER_16 = "common/rowinsertafter16.png";
  public static final String ROW_INSERT_AFTER_24 = "common/rowinsertafter24.png";
  public static final String ROW_INSERT_16 = "common/rowinsert16.png";
  public static final String ROW_INSERT_24 = "common/rowinsert24.png";
  public static final String RUNSHEET_ERROR_16 = "common/runsheeterror16.png";
  public static final String RUNSHEET_ERROR_24 = "common/runsheeterror24.png";
  public static final String RUNSHEET_NORMAL_16 = "common/runsheetnormal16.png";
  public static final String RUNSHEET_NORMAL_24 = "common/runsheetnormal24.png";
  public static final String INSERT_ROW_16 = "common/insertrow16.gif";
  public static final String INSERT_ROW_24 = "common/insertrow24.gif";
  public static final String INVOICE_SELECT_16 = "common/invoiceselect16.gif";
  public static final String INVOICE_SELECT_24 = "common/invoiceselect24.gif";
  public static final String SAVE_16 = "common/save16.png";
  public static final String SAVE_24 = "common/save24.png";
  public static final String SAVE_ALL_16 = "common/saveall16.png";
  public static final String SAVE_ALL_24 = "common/saveall24.png";
  public static final String SAVE_AS_16 = "common/saveas16.png";
  public static final String SAVE_AS_24 = "common/saveas24.png";
  public static final String SERVER_16 = "common/server16.png";
  public static final String SERVER_24 = "common/server24.png";
  public static final String STAR_16 = "common/star16.png";
  public static final String STAR_24 = "common/star24.png";
  public static final String STATUS_GREEN_16 = "common/statgreen16.png";
  public static final String STATUS_GREEN_24 = "common/statgreen24.png";
  public static final String STATUS_RED_16 = "common/statred16.png";
  public static final String STATUS_RED_24 = "common/statred24.png";
  public static final String STEPBACK_16 = "common/stepback16.png";
  public static final String STEPBACK_24 = "common/stepback24.png";
  public static final String STEPFORWARD_16 = "common/stepforward16.png";
  public static final String STEPFORWARD_24 = "common/stepforward24.png";
  public static final String STOP_16 = "common/stop16.png";
  public static final String STOP_24 = "common/stop24.png";
  public static final String TABLE_16 = "common/table16.png";
  public static final String TABLE_24 = "common/table24.png";
  public static final String TAXREPORTING_16 = "common/taxreporting16.png";
  public static final String TAXREPORTING_24 = "common/taxreporting24.png";
  public static final String TRIANGLE_12 = "common/triangle12.gif";
  public static final String UNDO_16 = "common/undo16.png";
  public static final String UNDO_24 = "common/undo24.png";
  public static final String UNHIDE_SHEET_16 = "common/unhidesheet16.png";
  public static final String UNHIDE_SHEET_24 = "common/unhidesheet24.png";
  public static final String UP_16 = "common/up16.png";
  public static final String UP_24 = "common/up24.png";
  public static final String USER_16 = "common/user16.png";
  public static final String USER_24 = "common/user24.png";
  public static final String WARN_16 = "common/warn16.png";
  public static final String WARN_24 = "common/warn24.png";
  public static final String WINDOW_ARRANGE_16 = "common/windowarrange16.png";
  public static final String WINDOW_ARRANGE_24 = "common/windowarrange24.png";
  public static final String ZERO_PO_16 = "common/zeropo16.png";
  public static final String ZERO_PO_24 = "common/zeropo24.png";
  public static final String ZOOM_IN_16 = "common/zoomin16.png";
  public static final String ZOOM_IN_24 = "common/zoomin24.png";
  public static final String ZOOM_OUT_16 = "common/zoomout16.png";
  public static final String ZOOM_OUT_24 = "common/zoomout24.png";
  /**
   * Five ball paths cover a plain variant plus right, top, bottom and left. The _SMALL group below
   * repeats the same five with Small in the file name, so adding a direction means adding it to
   * both groups.
   */
  public static final String MMB_BALL = "common/mmBall.png";
  public static final String MMB_BALL_RIGHT = "common/mmBallRight.png";
  public static final String MMB_BALL_TOP = "common/mmBallTop.png";
  public static final String MMB_BALL_BOTTOM = "common/mmBallBottom.png";
  public static final String MMB_BALL_LEFT = "common/mmBallLeft.png";

  public static final String MMB_BALL_SMALL = "common/mmBallSmall.png";
  public static final String MMB_BALL_RIGHT_SMALL = "common/mmBallRightSmall.png";
  public static final String MMB_BALL_TOP_SMALL = "common/mmBallTopSmall.png";
  public static final String MMB_BALL_BOTTOM_SMALL = "common/mmBallBottomSmall.png";
  public static final String MMB_BALL_LEFT_SMALL = "common/mmBallLeftSmall.png";


  /**
   * These Red level images are separate files from the GOTO_* level paths above: TOPSHEET_LEVEL_24
   * points at topsheetlevelRed24.png while GOTO_TOP_SHEET_24 points at topsheetlevel24.png. The
   * duplicate check therefore treats them as different values.
   */
  public static final String TOPSHEET_LEVEL_24 = "common/topsheetlevelRed24.png";
  public static final String ACCOUNT_LEVEL_24 = "common/accountlevelRed24.png";
  public static final String DETAIL_LEVEL_24 = "common/detaillevelRed24.png";
  public static final String FOURTH_LEVEL_24 = "common/4thlevelRed24.png";
  
  /**
   * These are the 16-size counterparts of the four Red level paths just above, in the same
   * topsheet, account, detail, fourth order.
   */
  public static final String TOPSHEET_LEVEL_16 = "common/topsheetlevelRed16.png";
  public static final String ACCOUNT_LEVEL_16 = "common/accountlevelRed16.png";
  public static final String DETAIL_LEVEL_16 = "common/detaillevelRed16.png";
  public static final String FOURTH_LEVEL_16 = "common/4thlevelRed16.png";


  /**
   * Used as a utility when developing and making changes. Ensure new images get added to the system
   * correctly.
   */
  public static void main(String args[]) {

    // Initialize parameters.
    boolean bPrintDups = true;
    // Together with bPrintDups above, these defaults give the behaviour of +D +M -F with no cap:
    // duplicates and missing files are listed, and found files are not.
    boolean bPrintMissing = true;
    boolean bPrintFound = false;
    // -1 is the sentinel for no limit. Both loops test iMaxResults == -1 before comparing
    // iResults, so any other value acts as a cap. A cap of 0 or any other negative number stops
    // both loops before their first pass, and the summary then shows zero missing and zero found.
    int iMaxResults = -1;

    // Check parameters.
    if (args.length > 0) {
      // Arguments are read left to right and later ones override earlier ones, so "+F -F" ends
      // with found files hidden. Flag matching ignores case, so "+f" works as well as "+F".
      for (int i = 0; i < args.length; i++) {
        String arg = args[i];
        if (arg.equalsIgnoreCase("+D")) {
          bPrintDups = true;
        } else if (arg.equalsIgnoreCase("-D")) {
          bPrintDups = false;
        } else if (arg.equalsIgnoreCase("+M")) {
          bPrintMissing = true;
        } else if (arg.equalsIgnoreCase("-M")) {
          bPrintMissing = false;
        } else if (arg.equalsIgnoreCase("+F")) {
          bPrintFound = true;
        } else if (arg.equalsIgnoreCase("-F")) {
          bPrintFound = false;
        } else {
          // Anything that is not one of the six flags is tried as an integer. A value such as
          // "abc" throws NumberFormatException, which the empty catch swallows, so the argument is
          // ignored and the previous cap stays. "-5" also reaches this branch, since it matches no
          // flag, and becomes a cap of -5.
          try {
            int iVal = Integer.parseInt(arg);
            // Only the last numeric argument counts: "10 3" leaves a cap of 3.
            iMaxResults = iVal;
          } catch (Exception e) {
          }
        }
      } // End for (parameters)
    } // End if (parameters)

    // Print output format.
    System.out.println("** THIS METHOD SHOULD NOT BE RUN OUTSIDE OF DEVELOPMENT. " + "\n"
            + "** ONLY RUN THIS TO MAKE SURE ALL THE FILES WE ARE POINTING TO CAN BE REACHED."
            + "\n\n" + "Usage: [+M | -M] [+F | -F] [#]  (Default will run as +D +M -F)\n\n"
            + "  +D    Print duplicate references.\n"
            + "  -D    Suppresses printing of duplicate references.\n"
            + "  +M    Print missing files.\n" + "  -M    Suppresses printing of missing files.\n"
            + "  +F    Print found files.\n" + "  -F    Suppresses printing of found files.\n"
            + "  #     Number of max results returned.\n");

    // Initialize fields.
    Class<EPImageIcon> clsThis = EPImageIcon.class;
    // getDeclaredFields returns every field declared in this class, public or not, in no
    // guaranteed order; inherited fields are not included. The loop below keeps only String-typed
    // fields, which here covers every field.
    Field[] fields = clsThis.getDeclaredFields();
    // iResults counts printed listing lines only and rises only in the second loop. The first,
    // collecting loop is therefore never cut short by a positive cap, because iResults is still 0
    // there and 0 is below any positive cap.
    int iResults = 0;
    int iMissing = 0;
    int iFound = 0;
    // lstValues keeps every path seen so far, in reflection order, so a later constant with the
    // same value can be detected. contains is a linear scan, which makes the duplicate pass
    // quadratic in the number of constants.
    List<String> lstValues = new ArrayList<String>();

    // Put in a hashmap so that we can sort.
    Map<String, String> mapFieldVals = new HashMap<String, String>();
    try {
      // Fields are visited in reflection order, so duplicate warnings appear in that order, before
      // the sorted listing. Each warning names the repeated value but not which constants share
      // it.
      for (int i = 0; i < fields.length && (iMaxResults == -1 || iResults < iMaxResults); i++) {
        Field field = fields[i];
        if (field.getType().equals(String.class)) {
          // For a static field, Field.get ignores its object argument, so passing the Class object
          // works the same as passing null. The value comes back as an Object, and toString yields
          // the path itself.
          String sVal = field.get(clsThis).toString();
          // The warning prints on the second and each later occurrence of a value, so a path used
          // by three constants is reported twice. With -D the value is still recorded; only the
          // message is skipped.
          if (bPrintDups && lstValues.contains(sVal)) {
            System.out.println("VALUE " + sVal + " IS REFERENCED MULTIPLE TIMES");
          }
          lstValues.add(sVal);
          // The map is keyed by field name, so two constants sharing a path both stay in it and
          // both get checked in the listing. Field names within one class are unique, so no entry
          // is overwritten.
          mapFieldVals.put(field.getName(), sVal);
        }
      } // End for

      // Print, stopping once the maximum number of results has been reached.
      Object[] objFields = mapFieldVals.keySet().toArray();
      // HashMap key order is unspecified, so the names are copied to an array and sorted.
      // Arrays.sort on an Object[] uses each element's natural ordering, which for Strings is
      // case-sensitive character order: upper-case letters come before '_' and lower-case letters
      // after it.
      Arrays.sort(objFields);
      // This is where the cap takes effect. iResults rises only when a line is printed, so with a
      // cap of 5 and default flags the loop stops right after the fifth MISSING line. Paths later
      // in sorted order are then never loaded or counted, and the summary is partial.
      for (int i = 0; i < objFields.length && (iMaxResults == -1 || iResults < iMaxResults); i++) {
        String sField = objFields[i].toString();
        String sVal = mapFieldVals.get(sField).toString();
        // EPUI.getImage is the loader under test. A null return counts as a missing file and any
        // non-null Image as found, so the result reflects how EPUI resolves the path string rather
        // than a direct file lookup.
        Image img = EPUI.getImage(sVal);
        if (img == null) {
          // The missing and found counters rise for every checked path, whatever the print flags
          // say; the flags decide only whether a line is printed and counted toward the cap. With
          // -M -F, for example, nothing is listed, iResults stays 0, and every path is checked
          // even under a cap.
          iMissing++;
          if (bPrintMissing) {
            iResults++;
            // Each listing line shows the constant name next to its path, for example "MISSING:
            // ABOUT_16 = common/about16.png", so the constant to change is visible alongside the
            // value.
            System.out.println("MISSING: " + sField + " = " + sVal);
          }
        } else {
          iFound++;
          if (bPrintFound) {
            iResults++;
            System.out.println("  FOUND: " + sField + " = " + sVal);
          }
        }
      } // End for
    }

    // Error
    catch (IllegalAccessException e) {
      // Field.get declares IllegalAccessException as a checked exception, so it has to be caught
      // here. If it is thrown, the stack trace goes to standard error and control falls through to
      // the summary, which then reports only the paths checked before the failure, possibly none.
      e.printStackTrace(System.err);
    }

    // Print Summary.
    System.out.println("\n" + "  Missing files: " + iMissing + "\n" + "    Found Files: " + iFound);

  } // End main

} // End EPImageIcon
