package ru.mibetec.base.logging;

import dagger.internal.Factory;

public final class LoggerFactory implements Factory<LogExporter> {
  private final LogExporterProvider module;

  public LoggerFactory(LogExporterProvider module) {
    this.module = module;
  }

  @Override
  public LogExporter get() {
    return provideLogger(module);
  }

  public static LoggerFactory create(LogExporterProvider module) {
    return new LoggerFactory(module);
  }

  /**
   * Unlike the sibling factories, there is no null check, so a null exporter from the module
   * passes straight through.
   */
  public static LogExporter provideLogger(LogExporterProvider module) {
    return module.getLogExporter();
  }
}
