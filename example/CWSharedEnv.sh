# Shared environment of the server as it is installed now
set CLASSPATH=c:\IBM\WebSphereICS\lib\datamanager.jar
VAR_MQ_LIB=/opt/mqm/java/lib
