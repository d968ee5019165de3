package com.bradania.ui;

import java.util.Arrays;
import java.util.StringTokenizer;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class EPTree extends JTree {
	private String sDelimiter = "/";
	private DefaultTreeModel model;
	private String[][] szResources = null;
	private boolean bShortName = false;

	public EPTree() {
		this(false);
	}	//	EPTree

	public EPTree(boolean bShortName) {
		this.bShortName = bShortName;
		doTree();
	}	//	EPTree

	public EPTree(String[][] szResources) {
		this(szResources, false);
	}	//	EPTree

	public EPTree(String[][] szResources, boolean bShortName) {
		this.szResources = szResources;
		this.bShortName = bShortName;

		doTree();
	}	//	EPTree


	/**
	 * The tree is built only in the constructors, so a delimiter set afterwards does not affect
	 * the nodes shown.
	 */
	public void setDelimiter(String sDelimiter) {
		this.sDelimiter = sDelimiter;
	}


	private void doTree() {
		// create the root node
		DefaultMutableTreeNode dmtnRoot = new DefaultMutableTreeNode("Root");

		// no resources: leave the tree empty
		if (szResources != null) {
			// each row's first element is its resource path
			Arrays.sort(szResources, (a, b) -> a[0].compareTo(b[0]));

			// loop through the resources
			for (int i = 0; i < szResources.length; i++) {
				System.err.println(szResources[i][0]);

				StringTokenizer st = new StringTokenizer(szResources[i][0], sDelimiter);

				DefaultMutableTreeNode dmtnParent = dmtnRoot;

				while(st.hasMoreTokens()) {
					String sChild = st.nextToken();

					// A name already among the direct children of the current parent is reused
					// rather than added again.
					DefaultMutableTreeNode dmtnChild = findChild(dmtnParent, sChild);
					if (dmtnChild == null) {
						DefaultMutableTreeNode dmtnNewNode = new DefaultMutableTreeNode(sChild);
						// The new node is attached under the current parent node.
						dmtnParent.add(dmtnNewNode);
						dmtnChild = dmtnNewNode;
					}	//	if

					dmtnParent = dmtnChild;
				}	//	while

			}	//	for
		}

		// set the model
		model = new DefaultTreeModel(dmtnRoot);
		setModel(model);
		// The "Root" node is hidden and its children are shown as top-level entries with handles.
		// With null resources the tree is empty.
		setRootVisible(false);
		setShowsRootHandles(true);

	}	//	doTree


	/**
	 * Returns the direct child of the given node with the given name, or null if none exists.
	 */
	private DefaultMutableTreeNode findChild(DefaultMutableTreeNode dmtnParent, String sChild) {
		for (int i = 0; i < dmtnParent.getChildCount(); i++) {
			DefaultMutableTreeNode currNode = (DefaultMutableTreeNode) dmtnParent.getChildAt(i);

			if(sChild.equals(currNode.toString())) {
				return currNode;
			}	//	if
		}	//	for

		return null;	//	child does not exist

	}	//	findChild

}	//	EPTree
