/*
 * Reads and removes files in one folder of an FTP server through a single Commons Net FTPClient
 * that every method shares. openConnection connects, logs in and switches to passive mode, and
 * closeConnection logs out and disconnects. getFileList, deleteFile and deleteAllFiles throw
 * unless the client is already connected. Each listing first changes into the configured folder.
 * moveFilesByExtension opens and closes its own connection, downloads each matching file into a
 * local directory, and then deletes the remote copy.
 */
package com.talbero.argo.business.portal.communication;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.FileSource;
import com.talbero.framework.util.BizFailure;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * A file source supported by FTP
 *
 */
public class FtpFileSource implements FileSource{

    /**
     * One client per instance holds the connection, transfer mode and working directory for all
     * calls, so an instance should not be used by overlapping callers.
     */
    private FTPClient _ftpClient;
    private String _userId;
    private String _password;
    private String _serverAddress;
    private String _folder;

    public FtpFileSource(String inUserId, String inPassword, String inServerAddress, String inFolder) {
        _userId = inUserId;
        _password = inPassword;
        _serverAddress = inServerAddress;
        _folder = inFolder;
        _ftpClient = new FTPClient();
    }

    @Override
    public void openConnection() throws BizFailure {
        connect();
        if(!FTPReply.isPositiveCompletion(_ftpClient.getReplyCode()))
        {
            disconnect();
        }

        // Login is attempted even when the connect reply was not a positive completion. A failed
        // login disconnects but does not throw.
        boolean loginSuccessful = login();

        if(loginSuccessful){
            enterLocalPassiveMode();
        }else{
            disconnect();
        }
    }

    @Override
    public void closeConnection() throws BizFailure {
        // A close on a client that is not connected does nothing, so it can be called twice in a
        // row.
        if (_ftpClient.isConnected()) {
            logout();
            disconnect();
        }
    }

    /**
     * Returns null when the server gives no listing even in active mode, and each public caller
     * treats null as "no files".
     */
    @Nullable
    private FTPFile[] getFTPFileList() throws BizFailure{

        verifyConnection();

        changeDir();

        FTPFile[] files = null;
        try {

            // A passive-mode listing is tried first. If it returns null or throws, the client is
            // switched to active mode and the listing is retried, and that mode stays in effect
            // for later calls on this client.
            files = _ftpClient.listFiles();

            if (files == null) {
                _ftpClient.enterLocalActiveMode();
                files = _ftpClient.listFiles();
            }
        } catch (Exception ftpEx) {
            LOGGER.info("Exception occured during listing file, so trying again in Active mode : " + ftpEx);
            _ftpClient.enterLocalActiveMode();
            try{
                files = _ftpClient.listFiles();
            } catch (IOException e) {
                LOGGER.error("Unable to list files for mailbox folder " +  _folder + " on Host " + _serverAddress + " for the following reason " + e);
                throw BizFailure.wrap(e);
            }
        }
        return files;
    }

    @Override
    public List<String> getFileList() throws BizFailure {

        List<String> fileNames = new ArrayList<String>();
        FTPFile[] files = getFTPFileList();
        if (files == null) {
            return fileNames;
        }
        for (FTPFile ftpFile : files){
            String fileName = ftpFile.getName();
            fileNames.add(fileName);
        }
        return fileNames;
    }

    @Override
    public boolean deleteFile(File inFile) throws BizFailure {

        FTPFile[] files = getFTPFileList();

        if(files == null) {
            return false;
        }

        boolean success = false;

        String remoteFileName = inFile.getName();
        for (FTPFile ftpFile : files){
            // Only the file name of inFile is compared, not its path, and only the first remote
            // entry with that name is deleted. The method returns false when nothing matches.
            if(ftpFile.getName().equals(remoteFileName)){
                // deleteFtpFile throws if the delete fails
                deleteFtpFile(ftpFile);
                success = true;
                break;
            }
        }
        return success;
    }

    public void deleteAllFiles() throws BizFailure{
        FTPFile[] files = getFTPFileList();
        if(files == null) {
            return;
        }
        for (FTPFile ftpFile : files){
            // The first delete that fails throws, so any files listed after it stay on the server.
            deleteFtpFile(ftpFile);
        }
    }

    public void moveFilesByExtension(String inFileExtension, String inToDirectory){

        try {
            openConnection();
            FTPFile[] ftpFiles = getFTPFileList();
            if (ftpFiles==null || ftpFiles.length == 0){
                return;
            }
            for (FTPFile ftpFile : ftpFiles){
                String originalFile = ftpFile.getName();
                // A null extension matches every listed file.
                if(inFileExtension == null || originalFile.endsWith(inFileExtension)){
                    FileOutputStream fos = null;
                    try {
                        File tmpFile = new File(inToDirectory + File.separator + originalFile);
                        // The remote name is checked so the local path cannot fall outside
                        // inToDirectory. Names that escape the directory are logged and skipped.
                        if (!isInsideDirectory(new File(inToDirectory + File.separator), tmpFile)) {
                            LOGGER.warn("Skipping remote file " + originalFile + " as it does not resolve to a file in " + inToDirectory);
                            continue;
                        }
                        // If a local file with that name already exists, nothing is downloaded,
                        // but the remote file is still deleted below.
                        if (!tmpFile.exists()) {
                            try {
                                tmpFile.createNewFile();
                                fos = new FileOutputStream(tmpFile);
                                // On a failed download, the empty local file is removed and the
                                // remote file is kept, so it is picked up again on a later run.
                                if (!_ftpClient.retrieveFile(originalFile, fos)) {
                                    fos.close();
                                    tmpFile.delete();
                                    LOGGER.warn("Unable to download remote file " + originalFile + " from " + _serverAddress + ", so it is kept on the server");
                                    continue;
                                }

                            } catch (IOException e) {
                                throw BizFailure.wrap(e);
                            }
                            tmpFile.renameTo(new File(inToDirectory + File.separator + originalFile));
                        }
                        deleteFtpFile(ftpFile);
                    } finally {
                        if (fos != null) {
                            try{
                                fos.close();
                            }catch(IOException e){

                            }

                        }
                    }
                }
            }
            try {
                // The one-second pause happens after all transfers and before the finally block
                // closes the connection.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                throw BizFailure.wrap(e);
            }
        } finally {
            // The connection is closed on every exit path, including the early return when the
            // listing is empty.
            closeConnection();
        }
    }

    /**
     * Both paths are made canonical before they are compared, so ".." segments and links are
     * resolved. For example, directory "/in" and file "/in/../etc/x" give the prefix "/in/" and
     * the path "/etc/x", so the result is false. The length check also rejects a path equal to the
     * prefix itself.
     */
    private static boolean isInsideDirectory(File inDirectory, File inFile) {
        try {
            String dir = inDirectory.getCanonicalPath();
            String path = inFile.getCanonicalPath();
            String prefix = dir.endsWith(File.separator) ? dir : dir + File.separator;
            return path.startsWith(prefix) && path.length() > prefix.length();
        } catch (IOException e) {
            throw BizFailure.wrap(e);
        }
    }

    private void connect() {
        try {
            _ftpClient.connect(_serverAddress);
        }catch (IOException e){
            // The reply code and the reply string are joined into one string and passed as a
            // single message parameter.
            throw BizFailure.create(ArgoPropertyKeys.ERROR_WHILE_CONNECTING_TO_FTP, null, _serverAddress,_ftpClient.getReplyCode() + _ftpClient.getReplyString());
        }
        LOGGER.info("connect--" + _ftpClient.getReplyCode() + "-" + _ftpClient.getReplyString());
    }

    private void disconnect() {
        try {
            _ftpClient.disconnect();
        }catch (IOException e){
            throw BizFailure.create(ArgoPropertyKeys.ERROR_WHILE_DISCONNECTING_FROM_FTP, null);
        }
        LOGGER.info("disconnect--" + _ftpClient.getReplyCode() + "-" + _ftpClient.getReplyString());
    }

    private boolean login() {
        boolean success;
        try {
            success = _ftpClient.login(_userId, _password);
        }catch (IOException e){
            throw BizFailure.create(ArgoPropertyKeys.ERROR_WHILE_LOG_IN_TO_FTP, null);
        }
        LOGGER.info("login--" + _ftpClient.getReplyCode() + "-" + _ftpClient.getReplyString());
        return success;
    }

    private boolean logout() {
        boolean success;
        try {
            success = _ftpClient.logout();
        }catch (IOException e){
            throw BizFailure.create(ArgoPropertyKeys.ERROR_WHILE_LOGGING_OUT_FROM_FTP, null);
        }
        LOGGER.info("logout--" + _ftpClient.getReplyCode() + "-" + _ftpClient.getReplyString());
        return success;
    }

    private void enterLocalPassiveMode() {
        _ftpClient.enterLocalPassiveMode();
        LOGGER.info("data connection mode--" + _ftpClient.getDataConnectionMode());
    }

    private void verifyConnection(){
        if(!_ftpClient.isConnected()) {
            throw  BizFailure.create(ArgoPropertyKeys.FTP_CLIENT_IS_NOT_CONNECTED,null);
        }
    }

    private void changeDir(){
        try {
            _ftpClient.changeWorkingDirectory(_folder);
        }catch (IOException e){
            throw BizFailure.create(ArgoPropertyKeys.ERROR_WHILE_CHANGING_WORKING_DIRECTORY, null);
        }
        LOGGER.info("cwd--" + _ftpClient.getReplyCode() + "-" + _ftpClient.getReplyString());
        // Reply 550 is the FTP reply for a requested action not taken, so a folder that is missing
        // or cannot be entered fails here instead of letting later calls list the wrong directory.
        if(_ftpClient.getReplyCode() == 550){
            throw BizFailure.create(ArgoPropertyKeys.CHANGE_DIRECTORY_FAILED, null, _folder);
        }
    }

    private void deleteFtpFile(FTPFile inFTPFile){
        boolean success ;
        try {
            success = _ftpClient.deleteFile(inFTPFile.getName());
        }catch (IOException e){
            throw BizFailure.create(ArgoPropertyKeys.UNABLE_TO_DELETE_FILE, null, inFTPFile.getName(), _serverAddress,
                    _ftpClient.getReplyCode() + _ftpClient.getReplyString());
        }
        // The server can refuse a delete without an IOException, so a false result is also turned
        // into a failure.
        if (!success) {
            throw BizFailure.create(ArgoPropertyKeys.UNABLE_TO_DELETE_FILE, null, inFTPFile.getName(), _serverAddress,
                    _ftpClient.getReplyCode() + _ftpClient.getReplyString());
        }
        LOGGER.info("Remote File "+ inFTPFile.getName() + " is sucessfully removed from mailbox folder "+ _folder);
    }

    private static final Logger LOGGER = Logger.getLogger(FtpFileSource.class);
}
