package com.google.common.graph;

/** Static forwarders to {@link Graph}'s neighbor queries. */
public final class by {

  /**
   * Returns the predecessors of node in the Graph.
   */
  public static Iterable az(Graph graph, Object node) {
    return graph.predecessors(node);
  }

  /**
   * Returns the successors of node in the Graph.
   */
  public static Iterable by(Graph graph, Object node) {
    return graph.successors(node);
  }
}
