package androidx.databinding;

/** DataBindingUtil instantiates this class by name; the app supplies it (normally generated). */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Registers the binding mappers of the app module and the base module, so layouts from both
   * resolve.
   */
  public DataBinderMapperImpl() {
    addMapper(new com.elbevo.chat.DataBinderMapperImpl());
    addMapper(new com.chat.base.DataBinderMapperImpl());
  }
}
