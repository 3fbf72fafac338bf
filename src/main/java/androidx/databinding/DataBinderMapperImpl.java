package androidx.databinding;

// DataBindingUtil instantiates this class by name.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evlaza.games.DataBinderMapperImpl());
  }
}
