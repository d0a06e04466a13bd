package com.google.common.graph;

/** Static forwarders to {@link ValueGraph}'s neighbor queries. */
public final class dw_2 {

  /**
   * Returns the predecessors of node in the ValueGraph.
   */
  public static Iterable az(ValueGraph graph, Object node) {
    return graph.predecessors(node);
  }

  /**
   * Returns the successors of node in the ValueGraph.
   */
  public static Iterable by(ValueGraph graph, Object node) {
    return graph.successors(node);
  }
}
