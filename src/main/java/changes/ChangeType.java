/*
 * Kinds of change reported to listeners, covering single and bulk forms.
 */
package changes;

import androidx.annotation.AnyThread;

@AnyThread
public enum ChangeType {
  Add, Remove, RemoveAll, Update, UpdateAll
}
