# Starts the server as a service
#set SERVERNAME=OLD_SERVER
set SERVERNAME=ICS_SERVER
echo starting %SERVERNAME%
