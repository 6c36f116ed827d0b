/*
 * Stand-in for the data binding base adapters' mapper (no androidx.databinding runtime is served).
 * The base adapters bind no layouts of their own and collect no other mappers.
 */
package androidx.databinding.library.baseAdapters;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
}
