/*
 * Keeps a ReturnApi for the returns data source; the constructor throws if it is given null.
 */
package app.returns;

import app.api.ReturnApi;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implementation of [ReturnsDataSource].
 */
public final class ReturnsDataSourceImpl implements ReturnsDataSource {
    public final ReturnApi returnsRepository;

    public ReturnsDataSourceImpl(ReturnApi returnsRepository) {
        Intrinsics.checkNotNullParameter(returnsRepository, "returnsRepository");
        this.returnsRepository = returnsRepository;
    }
}
