package app.returns;

import app.api.ReturnApi;

import app.coroutine.f0_2;

/**
 * Implementation of [ReturnsDataSource].
 */
public final class ReturnsDataSourceImpl implements ReturnsDataSource {
    public final ReturnApi returnsRepository;

    /**
     * The API is stored as returnsRepository; being public and final, it is set only here.
     */
    public ReturnsDataSourceImpl(ReturnApi returnsRepository) {
        f0_2.m(returnsRepository, "returnsRepository");
        this.returnsRepository = returnsRepository;
    }
}
