package com.ralralia.photo.data;

import java.util.HashMap;

/**
 * A media path such as "/local/image/12". Paths are interned: one string gives one Path object,
 * so paths may be compared by reference.
 */
public class Path {
	private static final Path root = new Path(null, null);

	private final Path parent;
	private final String segment;
	private final HashMap<String, Path> children = new HashMap<String, Path>();

	private Path(Path parent, String segment) {
		this.parent = parent;
		this.segment = segment;
	}

	public static Path fromString(String s) {
		Path path = root;
		for (String segment : s.split("/")) {
			if (segment.length() > 0) {
				path = path.getChild(segment);
			}
		}
		return path;
	}

	public Path getChild(int segment) {
		return getChild(String.valueOf(segment));
	}

	private Path getChild(String segment) {
		synchronized (root) {
			Path child = children.get(segment);
			if (child == null) {
				child = new Path(this, segment);
				children.put(segment, child);
			}
			return child;
		}
	}

	/** The path one segment up: "/local/all/5" gives "/local/all". */
	public Path getParent() {
		return parent;
	}

	/**
	 * The segments from the root down: "/local/all" gives ["local", "all"].
	 */
	public String[] split() {
		int n = 0;
		for (Path p = this; p != root; p = p.parent) {
			n++;
		}
		String[] segments = new String[n];
		for (Path p = this; p != root; p = p.parent) {
			segments[--n] = p.segment;
		}
		return segments;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (String segment : split()) {
			sb.append('/').append(segment);
		}
		return sb.toString();
	}
}
