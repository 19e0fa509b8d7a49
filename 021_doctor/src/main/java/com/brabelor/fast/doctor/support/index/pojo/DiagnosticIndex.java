package com.brabelor.fast.doctor.support.index.pojo;

/** One result of a diagnostic index's analysis. */
public class DiagnosticIndex {
}
