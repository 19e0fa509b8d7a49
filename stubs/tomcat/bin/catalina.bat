@echo off
rem Stand-in for Apache Tomcat's bin\catalina.bat (called as "catalina.bat run" by the deployment
rem centre's start.bat on Windows nodes). It does not run a servlet container: it records the start
rem in logs\catalina.out.
set CATALINA_HOME=%~dp0..
if not exist "%CATALINA_HOME%\logs" mkdir "%CATALINA_HOME%\logs"
echo %DATE% %TIME% Tomcat stand-in started (%*) >> "%CATALINA_HOME%\logs\catalina.out"
echo Tomcat started.
