package androidx.databinding;

/**
 * The app's binding mapper, which DataBindingUtil creates by this name (the data-binding build
 * step generates it in the app). It hands lookups on to the module mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galrilix.meet.DataBinderMapperImpl());
  }
}
