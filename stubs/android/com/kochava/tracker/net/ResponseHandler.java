// Stand-in for the attribution SDK's (Kochava Tracker) internal network-response verdict (net.ResponseHandler in the copy).
package com.kochava.tracker.net;

public interface ResponseHandler {
}
