/*
 * Dagger factory that obtains a LogExporter from LogExporterProvider.getLogExporter on each get()
 * call.
 */
package ru.mibetec.base.logging;

import dagger.internal.Factory;

public final class LogExporterFactory implements Factory<LogExporter> {
  private final LogExporterProvider module;

  public LogExporterFactory(LogExporterProvider module) {
    this.module = module;
  }

  @Override
  public LogExporter get() {
    return provideLogExporter(module);
  }

  public static LogExporterFactory create(LogExporterProvider module) {
    return new LogExporterFactory(module);
  }

  public static LogExporter provideLogExporter(LogExporterProvider module) {
    // The result is returned as is, with no null check, so a null from getLogExporter reaches the
    // caller.
    return module.getLogExporter();
  }
}
