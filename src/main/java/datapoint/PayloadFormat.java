/*
 * Enumerates two payload formats, Envelope and Data, with no other behavior.
 */
package datapoint;

import androidx.annotation.AnyThread;

@AnyThread
public enum PayloadFormat
{
	Envelope,

	Data
}
