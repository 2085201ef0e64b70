package io.norvaza.core.datasource.loaders.interfaces

/**
 * Maps a raw server response into the result type of a loader. ResultType is contravariant, so
 * a mapper to List<X>? also serves a loader of List<X>.
 */
interface Mapper<RequestType, in ResultType> : BaseMapper<RequestType, @UnsafeVariance ResultType>
