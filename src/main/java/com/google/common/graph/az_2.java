package com.google.common.graph;

/** Static forwarders to {@link BaseGraph}'s neighbor queries. */
public final class az_2 {

  /**
   * Returns the nodes with an edge into node in the given graph.
   */
  public static Iterable az(BaseGraph graph, Object node) {
    return graph.predecessors(node);
  }

  /**
   * Returns the nodes that node has an edge to.
   */
  public static Iterable by(BaseGraph graph, Object node) {
    return graph.successors(node);
  }
}
