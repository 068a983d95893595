/*
 * Connects ReportProviderFactory.createReportProvider to Dagger. get() resolves an ApiBuilder and
 * a LogExporter and routes them through the static provideReportProvider. Callers that already
 * hold both dependencies can call provideReportProvider directly.
 */
package com.zenberel.delivery.model.messages.report;

import api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.logging.LogExporter;

/**
 * Builds a ReportProvider from ReportProviderFactory each time get() runs. The ApiBuilder and
 * LogExporter come from providers, and nothing is cached here.
 */
public final class ReportProviderFactory2 implements Factory<ReportProvider> {
    /**
     * The module is held directly, so every get() calls createReportProvider on this same object.
     */
    private final ReportProviderFactory module;
    private final Provider<ApiBuilder> apiBuilderProvider;
    private final Provider<LogExporter> logExporterProvider;

    public ReportProviderFactory2(ReportProviderFactory module, Provider<ApiBuilder> apiBuilderProvider, Provider<LogExporter> logExporterProvider) {
        
        this.module = module;
        this.apiBuilderProvider = apiBuilderProvider;
        this.logExporterProvider = logExporterProvider;
    }

    public static ReportProviderFactory2 create(ReportProviderFactory module, Provider<ApiBuilder> apiBuilderProvider, Provider<LogExporter> logExporterProvider) {
        
        return new ReportProviderFactory2(module, apiBuilderProvider, logExporterProvider);
    }

    public static ReportProvider provideReportProvider(ReportProviderFactory module, ApiBuilder apiBuilderProvider, LogExporter logExporterProvider) {
        
        // If createReportProvider returns null, checkNotNullFromProvides throws rather than
        // letting null reach a dependent.
        return Preconditions.checkNotNullFromProvides(module.createReportProvider(apiBuilderProvider, logExporterProvider));
    }

    @Override
    public ReportProvider get() {
        // Argument order follows createReportProvider.
        return provideReportProvider(this.module, this.apiBuilderProvider.get(), this.logExporterProvider.get());
    }
}
