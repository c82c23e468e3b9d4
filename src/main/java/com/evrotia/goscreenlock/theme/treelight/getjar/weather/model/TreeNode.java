package com.evrotia.goscreenlock.theme.treelight.getjar.weather.model;

import java.util.ArrayList;
import java.util.Iterator;

public final class TreeNode {
	private TreeNode parent;
	private ArrayList children;

	private boolean loaded;
	private boolean checked;

	private String title;

	/**
	 * Starts unchecked, not loaded, without a title and with an empty child list.
	 */
	public TreeNode() {
		this.parent = null;
		this.checked = false;
		this.loaded = false;
		this.title = null;
		this.children = new ArrayList();
	}

	/**
	 * Copies the source node's children into a new list whose elements are the same objects. parent
	 * stays null and loaded becomes true. A null argument yields an empty node that is loaded.
	 */
	public TreeNode(TreeNode source) {
		this.children = new ArrayList();
		this.parent = null;
		this.checked = false;
		this.loaded = true;
		this.title = null;

		if (source == null) {
			return;
		}

		ArrayList list = source.getChildren();
		Iterator iter = list.iterator();

		while (iter.hasNext()) {
			children.add(iter.next());
		}
	}

	public TreeNode getParent() {
		return parent;
	}

	/**
	 * Never returns null. The list belongs to this node and is changed in place.
	 */
	public ArrayList getChildren() {
		if (children == null) {
			children = new ArrayList();
		}
		return children;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isLoaded() {
		return loaded;
	}
}
