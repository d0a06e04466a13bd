// Stand-in for the attribution SDK's (Kochava Tracker) internal extended data-point retriever (datapoint.ExtendedDataPointRetriever in the copy).
package com.kochava.tracker.datapoint;

public interface ExtendedDataPointRetriever extends DataPointRetriever {
}
