package io.norvaza.core.datasource.loaders.interfaces;

/**
 * Java half of {@link Mapper}. A Java return type lets a mapper declare a nullable result (for
 * example {@code Movie?} for {@code Mapper<..., Movie>}) while loaders read it as their result
 * type; a null result fails the load through Rx as an error.
 */
public interface BaseMapper<RequestType, ResultType> {

    ResultType fromRequestToResult(RequestType data);
}
