package com.bradania.ui;

import com.bradania.ui.layout.Column;
import com.bradania.ui.layout.Part;
import com.bradania.ui.layout.Row;
import com.bradania.util.EPEnvironment;
import com.bradania.util.FileUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.JWindow;
import javax.swing.KeyStroke;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

/**
 * A dialog used to display the version information associated with the loaded application.<br>
 * This dialog will recurse through all loaded classes/resources/packages of the loaded <br>
 * application looking for a string variable named "sVersion".<br>
 * <br>Once the version string is found, it will display the information to the user.
 */
public class EPAboutDialog extends javax.swing.JDialog {
	/**
	 * When false, dout prints nothing, but the message strings passed to it are still built.
	 */
	final private static boolean bDebug = false;


	private static final int DIALOG_WIDTH = 640;
	private static final int DEFAULT_DIALOG_HEIGHT = 200;
	/**
	 * The end year comes from the clock when the class is loaded, so the range does not advance
	 * during a session that stays running.
	 */
	private static final String EP_COPYRIGHT = "Copyright \u00A9 2000-" + new SimpleDateFormat("yyyy").format(new Date()) + ", Example Corp.";
	/**
	 * Maps a dotted path to its tree node, with "ROOT" as the top node. Keys cover both branch
	 * paths from linkParent and full leaf paths, which keeps entries from being added twice.
	 */
	private final Map mapPack = new HashMap();
	private String sProductTitle = "";
	private String sAppTitle = "";
	private String sAppVersion = "";
	private JButton btnOK;
	private JApplet applet;
	private JScrollPane paneVers;

	/**
	 * Constructor with no parent JFrame - EX: non-GUI application.
	 * 
	 * @param sProductTitle name of product (ie "Assistant")
	 * @param sAppTitle name of executing application (ie "EPAssAlloc")
	 * @param sAppVersion version of application.
	 */
	public EPAboutDialog(final String sProductTitle, final String sAppTitle, final String sAppVersion) {
		// With no applet and no parent frame, the dialog has no owner and is centered on the
		// screen.
		this(null, null, sProductTitle, sAppTitle, sAppVersion);
	}

	/**
	 * Constructor for non-applet application <b>with</b> parent JFrame.
	 * 
	 * @param fraParent object of the parent frame.
	 * @param sProductTitle Name of the product ("Assistant" or "Distant Episodic" etc).
	 * @param sAppTitle Name of the application. (ie "ASuldSubl", "EpressCAD".
	 * @param sAppVersion Version of the application. (ie "v1.1.0 #002").
	 */
	public EPAboutDialog(final JFrame fraParent, final String sProductTitle, final String sAppTitle, final String sAppVersion) {
		this(null, fraParent, sProductTitle, sAppTitle, sAppVersion);
	}

	/**
	 * Constructor for applet applications. The running <b>JApplet</b> must be passed<br>
	 * so that its components are searched for version information as well.
	 * 
	 * @param applet
	 * @param sProductTitle
	 * @param sAppTitle
	 * @param sAppVersion
	 */
	public EPAboutDialog(final JApplet applet, final String sProductTitle, final String sAppTitle, final String sAppVersion) {
		this(applet, null, sProductTitle, sAppTitle, sAppVersion);
	}


	/**
	 * Construct the EPAboutDialog.  Depending on the Apparguments, this will behave differently.
	 * 
	 * @param applet		If passed (!=null), then this is an applet -- and will call the appropriate version.
	 * @param fraParent	If applet==null, we must pass this parameter which refers to the parent frame.
	 * @param sProductTitle
	 * @param sAppTitle
	 * @param sAppVersion
	 */
	public EPAboutDialog(final JApplet applet, final JFrame fraParent, final String sProductTitle, final String sAppTitle, final String sAppVersion) {
		// The dialog is modal, and fraParent may be null.
		super(fraParent, true);
		int iDialogHeight = DEFAULT_DIALOG_HEIGHT;

		// An applet gets a taller dialog, 300 instead of 200, and is also crawled for sVersion
		// fields.
		if (applet != null) {
			this.applet = applet;
			iDialogHeight = 300;
		}
		// Null arguments keep the empty-string defaults, so the labels built in init never read
		// "null".
		if (sProductTitle != null) {
			this.sProductTitle = sProductTitle;
		}
		if (sAppTitle != null) {
			this.sAppTitle = sAppTitle;
		}
		if (sAppVersion != null) {
			this.sAppVersion = sAppVersion;
		}
		this.setTitle("About " + this.sAppTitle);
		this.setSize(DIALOG_WIDTH, iDialogHeight);
		this.setResizable(true);

		// This must follow setSize, because the position is computed from the dialog's current
		// size.
		this.setLocationRelativeTo(fraParent);

		// This runs last because init reads the title fields and the applet set above.
		init();
	}

	private void init() {
		final JLabel lblIcon = new JLabel(new ImageIcon(EPUI.getImage("common/eplogoicon16.gif")));
		final JLabel lblCopyright = new JLabel(EPAboutDialog.EP_COPYRIGHT);
		lblCopyright.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

		lblIcon.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED), BorderFactory.createEmptyBorder(0, 5, 0, 5))));

		// This must run before the layout below, which places paneVers, the pane this call
		// creates.
		initVersion();

		btnOK = new JButton("OK");

		new Column(new Row(
						new Part(lblIcon).setStretch(Part.HORIZONTAL, Part.NONE), new Column(new JLabel(sProductTitle), new JLabel(sAppTitle), new JLabel("Version " + sAppVersion))),
						new Part(paneVers).setStretch(Part.VERTICAL, Part.HUGE),
						new Column(lblCopyright, btnOK).setFill(Part.HORIZONTAL))
		.makePanel(this.getContentPane());

		btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				EPAboutDialog.this.setVisible(false);
				EPAboutDialog.this.dispose();
			}
		});

		// Enter and Escape go through the OK button, so closing has a single path.
		final ActionListener closeAction = new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				btnOK.doClick();
			}
		};
		this.getRootPane().registerKeyboardAction(closeAction, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		this.getRootPane().registerKeyboardAction(closeAction, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}


	/**
	 * This class renders the cells in the JTree.
	 * We do this to change the background/foreground colors for nodes/leaves that represent errors.
	 * All other leaves will be rendered normally.
	 */
	private class AboutTreeRenderer extends javax.swing.JLabel implements javax.swing.tree.TreeCellRenderer {
		private AboutTreeRenderer() {
			super();
			// A JLabel is transparent by default, and without this the error background would not
			// be painted.
			this.setOpaque(true);
		}

		public Component getTreeCellRendererComponent(final JTree tree, final Object value, final boolean selected, final boolean expanded, final boolean leaf, final int row, final boolean hasFocus) {
			// The same label renders every cell, so both colors are set on each call. Otherwise
			// one cell's colors would carry into the next.
			if (value instanceof ErrorNode) {
				this.setBackground(EPUI.getErrorBackground());
				this.setForeground(EPUI.getErrorForeground());
			} else {
				this.setBackground(EPUI.getBackground());
				this.setForeground(EPUI.getForeground());
			}
			this.setText(value.toString());
			return this;
		}

	}


	/**
	 * This is the node that is related to the JTree on the dialog.
	 * It is simply a descendant node so that we can create nodes with the same
	 * basic functionality, but can identify folders versus leaves true vs. false...
	 */
	private class AboutNode extends DefaultMutableTreeNode {
		/**
		 * This node renders with normal colors; only ErrorNode gets the error colors.
		 */
		public AboutNode(final Object obj) {
			super(obj);
		}
	}
	/**
	 * This node will represent errors while searching for versions, manifest files
	 * or any other error while logging and retrieving version information.
	 */
	private class ErrorNode extends DefaultMutableTreeNode {
		public ErrorNode(final Object obj) {
			super(obj);
		}
	}


	/**
	 * Try to find the version information, put the stuff in a JTree so that 
	 * we don't have to write a ton of code to weave in/out of JPanels/JLabels/JButtons etc.
	 */
	private void initVersion() {
		// Creating the model registers "ROOT" in mapPack, which linkParent needs, so this comes
		// first.
		final TreeModel model = createPackageTreeModel();

		final DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
		// The top-level order of the tree is the property branches, then any "Class Version"
		// branch, then "ClassPath" and "JRE Extensions".
		this.addProperties(root);
		if (applet != null) {
			this.findVersions(applet);
		}
		// Only classes under com.bradania. are recorded, so the Swing panes themselves add
		// nothing; only components nested inside them can.
		this.findVersions(getContentPane());
		this.findVersions(getRootPane());

		this.addJarVersions(root);

		final JTree tree = new JTree(model);

		tree.setBackground(EPUI.getBackground());
		tree.setCellRenderer(new AboutTreeRenderer());

		// The root is hidden, so its children act as top-level rows and need handles of their own
		// to expand.
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.setVisibleRowCount(15);

		tree.addTreeExpansionListener(new AboutTreeListener(tree));

		paneVers = new JScrollPane(tree, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// Setting the same minimum and maximum pins the pane at 400 by 400 for the layout.
		final Dimension paneSize = new Dimension(400, 400);
		paneVers.setMaximumSize(paneSize);
		paneVers.setMinimumSize(paneSize);
	}

	/**
	 * Listener added to our tree (which houses all the version information), 
	 * the sole reason for this event :  listen for tree events so that we can
	 * react accordingly -- primarily this means invalidate the tree so that it 
	 * will be displayed correctly.
	 */
	private class AboutTreeListener implements javax.swing.event.TreeExpansionListener {
		private final JTree tree;

		public AboutTreeListener(final JTree treeIn) {
			super();
			tree = treeIn;
		}

		public void treeExpanded(final javax.swing.event.TreeExpansionEvent event) {
			dout("Tree EXPANDED");
			// Marks the tree for a new layout after rows appear or vanish.
			tree.invalidate();
		}

		public void treeCollapsed(final javax.swing.event.TreeExpansionEvent event) {
			dout("Tree COLLAPSED");
			tree.invalidate();
		}
	}



	/**
	 * Local debug output to the system console, enabled by bDebug.
	 */
	private static void dout(final String sMessage) {
		if (bDebug) {
			System.out.println(sMessage);
		}
	}

	/**
	 * After the the first call to this method, <br>
	 * all subsequent calls will return the parent (a node) of the pkg/class.<br>
	 * <br>Algorithm:<br>
	 * If a previous parent existed, returns the parent.<br>
	 * Else, add the parent to the tree and return the parent.<br>
	 * @param sPackage
	 * @return
	 */
	private DefaultMutableTreeNode linkParent(final String sPackage) {
		dout("linkParent(" + sPackage + ")");
		// Each dotted prefix is created once, and later calls reuse the stored node.
		if (mapPack.containsKey(sPackage)) {
			// ok, this paths been added to the treemodel/map, just return it to the caller.
			return (DefaultMutableTreeNode) mapPack.get(sPackage);
		}

		final DefaultMutableTreeNode parent;
		final String sNodeName;
		// A name without dots hangs directly under the root.
		if (sPackage.indexOf(".") < 0) {
			parent = (DefaultMutableTreeNode) mapPack.get("ROOT");
			sNodeName = sPackage;
		} else {
			// Recursion creates missing ancestors first. For example, "a.b.c" makes "a" under the
			// root, "b" under it and "c" under "b", stored as "a", "a.b" and "a.b.c".
			sNodeName = sPackage.substring(sPackage.lastIndexOf(".") + 1);
			parent = linkParent(sPackage.substring(0, sPackage.lastIndexOf(".")));
		}

		final DefaultMutableTreeNode node = new DefaultMutableTreeNode(sNodeName);
		parent.add(node);
		mapPack.put(sPackage, node);
		dout("linkParent:added [" + node + "] to parent [" + parent + "]");
		return node;
	}


	/**
	 * Simple method to create the packagetreemodel.
	 * Also registers the "root" node into the model.
	 * @return
	 */
	private TreeModel createPackageTreeModel() {
		final DefaultMutableTreeNode root = new DefaultMutableTreeNode("Program Details:");
		final DefaultTreeModel tree = new DefaultTreeModel(root);
		mapPack.put("ROOT", root);
		return tree;
	}


	/**
	 * Print out information about the system. (sys.props + EP props) 
	 */
	private void addProperties(final DefaultMutableTreeNode root) {
		// System properties come first, then EP properties. If loading the latter fails, its
		// branch is simply absent.
		addProps(System.getProperties(), "System Properties.");
		try {
			addProps(EPEnvironment.getInstance().getProperties(), "EP Properties.");
		} catch (final FileNotFoundException ex) {
		} catch (final IOException ex) {
		}
	}

	/**
	 * Add the desired property/properties of the Properties object passed in.
	 * We use sRootName to tell this method what type of prpoerties we are adding, 
	 * and this is useful to discriminate between Sys.props versus EP.props.
	 */
	private void addProps(final Properties props, final String sRootName) {
		final Iterator iter = props.keySet().iterator();
		while (iter.hasNext()) {
			final String sKey = (String) iter.next();
			final String sVal = props.getProperty(sKey);
			dout(sKey + ": [" + sVal + "]");

			// sRootName ends with a dot, so sPackage always holds one and the substring below
			// never gets -1. For example, key "java.version" under "System Properties." lands as
			// "version=..." in the branch "System Properties" > "java".
			final String sPackage = sRootName + sKey;
			// A key whose path already exists as a branch puts its value on that branch node.
			if (mapPack.containsKey(sPackage)) {
				final DefaultMutableTreeNode nodeExisting = (DefaultMutableTreeNode) mapPack.get(sPackage);
				nodeExisting.setUserObject(nodeExisting.getUserObject() + "=" + sVal);
				continue;
			}

			final String sNodeName;
			if (sKey.lastIndexOf(".") < 0) {
				sNodeName = sKey + "=" + sVal;
			} else {
				sNodeName = sKey.substring(sKey.lastIndexOf(".") + 1) + "=" + sVal;
			}
			final DefaultMutableTreeNode node = new DefaultMutableTreeNode(sNodeName);
			// A key that is a prefix of another, such as "x.y" and "x.y.z", becomes the parent of
			// the longer one, so "z=..." hangs under "y=...".
			final DefaultMutableTreeNode parent = linkParent(sPackage.substring(0, sPackage.lastIndexOf(".")));

			parent.add(node);
			mapPack.put(sPackage, node);
			dout("Added [" + node.getUserObject() + "] to parent [" + parent.getUserObject() + "]");
		}
	}


	/**
	 * Walk the path of the system property "java.class.path".<br>
	 * 
	 * <br>
	 * It will then split the entire path with the platform's path separator.
	 */
	private void addJarVersions(final DefaultMutableTreeNode parent) {
		// java.ext.dirs may be unset; addExtDirVersions returns on null.
		final String sClassPath = System.getProperty("java.class.path");
		final String sExtDir = System.getProperty("java.ext.dirs");

		final DefaultMutableTreeNode nodeClassPath = new DefaultMutableTreeNode("ClassPath");
		final DefaultMutableTreeNode nodeExtDir = new DefaultMutableTreeNode("JRE Extensions");

		parent.add(nodeClassPath);
		parent.add(nodeExtDir);

		addClassPathVersions(nodeClassPath, sClassPath);
		addExtDirVersions(nodeExtDir, sExtDir);
	}


	/**
	 * If a filename is a .JAR file, look at the Manifests for the correct Version.
	 */
	private void addClassPathVersions(final DefaultMutableTreeNode nodeClassPath, final String sClassPath) {
		// The tokenizer skips empty segments. Entries not ending in ".jar" in any case, such as
		// class directories, are ignored.
		final StringTokenizer tokens = new StringTokenizer(sClassPath, File.pathSeparator);
		while (tokens.hasMoreTokens()) {
			final String sPath = tokens.nextToken();
			if (sPath.toLowerCase().endsWith(".jar")) {
				addJar(nodeClassPath, sPath);
			}
		}
	}

	/**
	 * Add all jars found in the extension directory to the given node.
	 */
	private void addExtDirVersions(final DefaultMutableTreeNode nodeExtDir, final String sExtDir) {
		if (sExtDir == null) {
			return;
		}
		final File fileDir = new File(sExtDir);
		final File arrFile[] = fileDir.listFiles(new FilenameFilter() {
			public boolean accept(final File dir, final String name) {
				return name.toLowerCase().endsWith(".jar");
			}
		});
		// listFiles returns null when the path is not a readable directory
		if (arrFile == null) {
			return;
		}
		for (int i = 0; i < arrFile.length; i++) {
			addJar(nodeExtDir, arrFile[i].getAbsolutePath());
		}
	}

	/**
	 * Read the whole stream into a byte array.
	 * @param is
	 * @return
	 */
	private byte[] getBytes(final InputStream is) throws IOException {
		// Reads until -1; on a JarInputStream that is the end of the current entry, not of the
		// whole jar.
		final byte buffer[] = new byte[8192];
		final ByteArrayOutputStream baos = new ByteArrayOutputStream(2048);

		baos.reset();
		int n;
		while ((n = is.read(buffer, 0, buffer.length)) != -1) {
			baos.write(buffer, 0, n);
		}

		return baos.toByteArray();
	}

	private void addJar(final DefaultMutableTreeNode parent, final String sFilename) {
		final char cPathSep = File.separatorChar;
		// No separator gives 0, the whole name. The index is taken from the FileUtil.fixSeparator
		// result and applied to it. For example,
		// "C:\lib\a.jar" with '\' gives 7 and "a.jar".
		final String sFixedName = FileUtil.fixSeparator(sFilename);
		final int iPosSep = sFixedName.lastIndexOf(cPathSep) + 1; // find the last slash where we can determine the 'fileonly' part of the path.
		final String sJarName = sFixedName.substring(iPosSep);


		FileInputStream fin = null;
		JarInputStream jin = null;
		try {
			fin = new FileInputStream(sFilename);
			jin = new JarInputStream(fin);
			// getManifest finds the manifest only when it sits at the start of the jar. Otherwise
			// the entries are scanned below, matching its name in any case.
			Manifest manifest = jin.getManifest();
			if (manifest == null) {
				boolean bSearch = true;
				do {
					final JarEntry entry = jin.getNextJarEntry();
					if (entry == null) {
						bSearch = false; // end of jar.
					} else {
						if ("META-INF/MANIFEST.MF".equalsIgnoreCase(entry.getName())) {
							bSearch = false;
							manifest = new Manifest();
							// The wrapper reads only the remainder of the manifest entry.
							final byte bytes[] = this.getBytes(new BufferedInputStream(jin));
							manifest.read(new ByteArrayInputStream(bytes));
						}
					}
				} while (bSearch);
			}

			if (manifest == null) {
				// A jar without a manifest is shown as an error row rather than skipped.
				parent.add(new ErrorNode(sFilename + "  [error reading:No Manifest found]"));
				jin.close();
				return;
			}

			final Attributes attr = manifest.getMainAttributes();
			// For example, "1.2" gives "a.jar  [ver 1.2]", and without the attribute the row is
			// just "a.jar".
			String sVersion = (String) attr.getValue("Implementation-Version");
			if (sVersion == null) {
				sVersion = "";
			} else {
				sVersion = "  [ver " + sVersion + "]";
			}

			final AboutNode nodeJar = new AboutNode(sJarName);
			parent.add(nodeJar);
			nodeJar.setUserObject(sJarName + sVersion);

			// Each main attribute becomes a child row "Key: value".
			final Iterator iter = attr.entrySet().iterator();
			while (iter.hasNext()) {
				final Map.Entry entry = (Map.Entry) iter.next();
				final String sKey = entry.getKey().toString();
				final String sVal = entry.getValue().toString();

				final AboutNode nodeEntry = new AboutNode(sKey + ": " + sVal);
				nodeJar.add(nodeEntry);
			}

			jin.close();
		} catch (final IOException e) {
			// The error row holds the message, then one child per stack frame.
			final ErrorNode nodeErr = new ErrorNode(sFilename + "  [error:" + e.getClass().getName() + "]");
			nodeErr.add(new AboutNode(e.getMessage()));
			parent.add(nodeErr);

			final StackTraceElement[] stack = e.getStackTrace();
			for (int i = 0; i < stack.length; i++) {
				final AboutNode frame = new AboutNode(stack[i].toString());
				nodeErr.add(frame);
			}
		} finally {
			try {
				if (jin != null) {
					jin.close();
				} else if (fin != null) {
					fin.close();
				}
			} catch (final IOException e) {
			}
		}
	}


	/**
	 * Retrieve VERSION information. "sVersion" attribute/field must be declared in the application class
	 * for a version to be tracked by the application. If we can trcak the version information, and we <br>
	 * are still tracking 'our' objects, display the fact to the user.<br>
	 * <br>Note that an 'InnerClass' is denoted by a class name that contains a Dollar sign '$', such<br>
	 * classes are skipped.<br>
	 * @see addClassVersion()
	 * @param obj
	 */
	private void addVersion(final Object obj) {
		final Class cl = obj.getClass();
		addClassVersion(cl);
	}

	/**
	 * When classes add themselves (and their Superclasses) they will be displaying their full name.<br>
	 * This will provides a way for the user to identify the package of the classes. We will store the <br>
	 * version information in a string, associating that string with the package name using the <br>
	 * HashMap for quick retrieval of information.
	 * @see addVersion
	 * @param cl
	 * @return
	 */
	private boolean addClassVersion(final Class cl) {
		try {
			Field f = null;
			try {
				// Only the class's own declared field is read; a missing field shows as
				// "[unknown]".
				f = cl.getDeclaredField("sVersion");
			} catch (final NoSuchFieldException ex) {
			}
			final String sCName = cl.getName();
			// For example, "com.bradania.ui.Foo" with sVersion "1.0" gives "Foo=1.0" under
			// "Class Version" > "com" > "bradania" > "ui".
			final String sName = "Class Version." + sCName;

			// Classes outside com.bradania. and any name containing '$' are never recorded.
			if (!sCName.startsWith("com.bradania.") || sCName.indexOf('$') >= 0) {
				return false;
			}
			dout("[cadd " + sCName + "]");

			// Each class appears once, however often the crawl reaches it.
			if (mapPack.containsKey(sName)) {
				return false;
			}

			String sVers = "[unknown]";
			if (f != null) {
				try {
					f.setAccessible(true);
					// The field is read with a null instance, so sVersion must be a static String.
					// An instance field or another type throws here, the outer catch returns
					// false, and the class is left out.
					sVers = (String) f.get(null);
				} catch (final SecurityException e) {
				} catch (final IllegalArgumentException e) {
				} catch (final IllegalAccessException e) {
				}
			}
			dout("CADD " + sCName + ":" + sVers);
			final String sNodeName = sName.substring(sName.lastIndexOf(".") + 1) + "=" + sVers;
			final DefaultMutableTreeNode node = new DefaultMutableTreeNode(sNodeName);
			final DefaultMutableTreeNode parent = linkParent(sName.substring(0, sName.lastIndexOf(".")));

			parent.add(node);
			mapPack.put(sName, node);
			dout("Added [" + node.getUserObject() + "] to parent [" + parent.getUserObject() + "]");
		} catch (final Exception ex) {
			return false;
		}
		return true;
	}

	/**
	 * Gather information about each class & subclass that has been loaded.
	 */
	private void findClassVersions(final Class clazz) {
		if (clazz == null) {
			return;
		}

		// Nested classes are walked as well, each through the same filter.
		this.addClassVersion(clazz);
		final Class[] arrClasses = clazz.getDeclaredClasses();
		for (int i = 0; i < arrClasses.length; i++) {
			this.findClassVersions(arrClasses[i]);
		}
	}



	/**
	 * Util recursive method to crawl a gui application, looking for an object reference declared as 
	 * String sVersion
	 * @param comp Component to begin crawl from. can be ANY Component or JComponent object.
	 */
	private void findVersions(final java.awt.Component comp) {
		if (comp == null) {
			return;
		}
		dout("DIVING: " + comp.getName());
		// Every component's class is checked, not only the classes of containers.
		findClassVersions(comp.getClass());

		if (comp instanceof JMenuBar) {
			final JMenuBar mbar = (JMenuBar) comp;
			final int iMenuCount = mbar.getMenuCount();
			for (int i = 0; i < iMenuCount; i++) {
				final JMenu menu = mbar.getMenu(i);
				findVersions(menu);
			}
		} else if (comp instanceof JMenu) {
			dout("VER JMenu: " + comp);
			final JMenu menu = (JMenu) comp;
			final int iMenuCount = menu.getItemCount();
			for (int i = 0; i < iMenuCount; i++) {
				// getItem returns null for separators, and findVersions returns on null.
				final JMenuItem mitem = menu.getItem(i);
				findVersions(mitem);
			}

		} else if (comp instanceof JFrame) {
			dout("VER JFrame: " + comp);
			findVersions(((JFrame) comp).getContentPane());
			findVersions(((JFrame) comp).getGlassPane());
			findVersions(((JFrame) comp).getLayeredPane());
			findVersions(((JFrame) comp).getRootPane());
			findVersions(((JFrame) comp).getJMenuBar());
		} else if (comp instanceof JDialog) {
			dout("VER JDialog: " + comp);
			findVersions(((JDialog) comp).getContentPane());
			findVersions(((JDialog) comp).getGlassPane());
			findVersions(((JDialog) comp).getLayeredPane());
			findVersions(((JDialog) comp).getRootPane());

			findVersions(((JDialog) comp).getJMenuBar());
		} else if (comp instanceof JWindow) {
			dout("VER JWindow: " + comp);
			findVersions(((JWindow) comp).getContentPane());
			findVersions(((JWindow) comp).getGlassPane());
			findVersions(((JWindow) comp).getLayeredPane());
			findVersions(((JWindow) comp).getRootPane());
			// dont have menubars associated with this object
		}

		// Owned windows, such as open dialogs, are crawled too.
		if (comp instanceof Window) {
			dout("VER Window: " + comp);
			final Window[] arrWindows = ((Window) comp).getOwnedWindows();
			for (int i = 0; i < arrWindows.length; i++) {
				findVersions(arrWindows[i]);
			}
		}

		// Panes reached above are usually children here as well, so they are visited twice;
		// mapPack keeps the tree free of duplicates.
		if (comp instanceof java.awt.Container) {
			dout("VER Container: " + comp);
			final java.awt.Container cont = (java.awt.Container) comp;

			final java.awt.Component[] cmp = cont.getComponents();

			for (int iLoop = 0; iLoop < cmp.length; iLoop++) {
				final java.awt.Component compInCont = cmp[iLoop];
				findVersions(compInCont);
			}
		}
		// The same class is checked again, and after the first time the duplicate check makes this
		// a no-op.
		addVersion(comp);
	}

}
