package androidx.databinding;

/**
 * The mapper DataBindingUtil creates. It merges the mappers of the modules that have bindings,
 * which here is the app's only.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new uk.co.valleno.driverHandbook.DataBinderMapperImpl());
  }
}
