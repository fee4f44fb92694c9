# Shared environment that the patch installs
# VAR_MQ_LIB=/old/commented/lib
set CLASSPATH=c:/IBM/WebSphereICS/lib/datamanager.jar;c:/IBM/WebSphereICS/lib/patch.jar
VAR_MQ_LIB=$MQ_INS_PATH/java/lib
