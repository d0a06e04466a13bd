/*
 * Declares a revisioned collection of string keys that can be added, removed, flushed and observed
 * through listeners, callable from any thread.
 */
package changes;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@AnyThread
public interface ChangeSet {

  long getRevision();

  int length();
  
  boolean hasChanges();

  void addListener(@NonNull ChangeListener delegate);
  
  void flush();

  @Nullable
  String get();
  
  void remove();

  boolean add(@NonNull String key);

  void removeItem(@NonNull String key);
}
