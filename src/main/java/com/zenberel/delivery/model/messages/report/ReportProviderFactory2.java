package com.zenberel.delivery.model.messages.report;

import api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.logging.LogExporter;

/**
 * Builds a ReportProvider from ReportProviderFactory each time get() runs. The session ApiBuilder
 * and LogExporter come from providers, and nothing is cached here.
 */
public final class ReportProviderFactory2 implements Factory<ReportProvider> {
    private final ReportProviderFactory module;
    private final Provider<ApiBuilder> sessionProvider;
    private final Provider<LogExporter> logger;

    public ReportProviderFactory2(ReportProviderFactory module, Provider<ApiBuilder> sessionProvider, Provider<LogExporter> logger) {
        
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.logger = logger;
    }

    public static ReportProviderFactory2 create(ReportProviderFactory module, Provider<ApiBuilder> sessionProvider, Provider<LogExporter> logger) {
        
        return new ReportProviderFactory2(module, sessionProvider, logger);
    }

    public static ReportProvider provideReportProvider(ReportProviderFactory module, ApiBuilder sessionProvider, LogExporter logger) {
        
        return Preconditions.checkNotNullFromProvides(module.createReportProvider(sessionProvider, logger));
    }

    @Override
    public ReportProvider get() {
        // The LogExporter provider is held as logger. Argument order follows createReportProvider.
        return provideReportProvider(this.module, this.sessionProvider.get(), this.logger.get());
    }
}
