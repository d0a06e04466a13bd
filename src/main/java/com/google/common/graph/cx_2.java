package com.google.common.graph;

/** Static forwarders to {@link Network}'s neighbor queries. */
public final class cx_2 {

  /**
   * Returns the adjacent nodes on incoming edges in the Network.
   */
  public static Iterable az(Network network, Object node) {
    return network.predecessors(node);
  }

  /**
   * Returns the adjacent nodes on outgoing edges in the Network.
   */
  public static Iterable by(Network network, Object node) {
    return network.successors(node);
  }
}
