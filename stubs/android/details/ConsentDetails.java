// Stand-in for the attribution SDK's (Kochava Tracker) internal consent details, renamed details.ConsentDetails.
package details;

public interface ConsentDetails {
}
