package com.brabelor.uco.workflow.support.task.workflow.controller;

public interface IAutoInstServiceController {
}
