package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads: it merges the mapper of every module with
 * bindings. Each module's collectDependencies() adds the mappers it depends on; a mapper added
 * twice is kept once.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    addMapper(new com.fenlenia.lsapp.bitdogbro.DataBinderMapperImpl());
    addMapper(new com.fenlenia.lsapp.bitdogbro.common.DataBinderMapperImpl());
    addMapper(new com.mellaza.longsevideo.DataBinderMapperImpl());
    addMapper(new com.hs.devicepair.DataBinderMapperImpl());
    addMapper(new com.hs.main.DataBinderMapperImpl());
    addMapper(new com.xc.lvision.pay.DataBinderMapperImpl());
    addMapper(new com.xc.lvision.vip.DataBinderMapperImpl());
    addMapper(new com.xc.sv360.devicesetting.DataBinderMapperImpl());
  }
}
