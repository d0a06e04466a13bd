// Stand-in for the attribution SDK's (Kochava Tracker) internal network data-point retriever (datapoint.NetworkDataPointRetriever in the copy).
package com.kochava.tracker.datapoint;

public interface NetworkDataPointRetriever extends DataPointRetriever {
}
