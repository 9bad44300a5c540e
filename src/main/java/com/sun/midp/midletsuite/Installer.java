package com.sun.midp.midletsuite;

import com.sonyericsson.jsi.security.SecurityToken;
import com.sun.midp.io.Properties;
import com.sun.midp.io.j2me.storage.RandomAccessStream;
import com.sun.midp.midlet.MIDletSuite;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * One instance exists per JVM context, held in the static myInstaller. The class also defines the
 * JAD and manifest attribute names, accepted media types and install status messages.
 */
public class Installer 
{
    /** in MIDletSuite. give permission flag                 */
    public static final int STORING_SUITE = 1;

    /** String - the path of the manifest in the jar. */
    public static final String JAR_MANIFEST = "META-INF/MANIFEST.MF";

    /** int - the minumum number of bytes of storage for the data of the suite.
     */
    public static final String DATA_SIZE_PROP = "MIDlet-Data-Size";

    /** int - the number of bytes for the jar      */
    public static final String JAR_SIZE_PROP = "MIDlet-Jar-Size";

    /** String - the URL to JAR file containing the MIDlets. */
    public static final String JAR_URL_PROP = "MIDlet-Jar-URL";

    /** String - the name of the suite. */
    public static final String SUITE_NAME_PROP = "MIDlet-Name";

    /** String - the vendor of the suite. */
    public static final String VENDOR_PROP = "MIDlet-Vendor";

    /** String - the version of the suite. */
    public static final String VERSION_PROP = "MIDlet-Version";

    /** String - the URL to notify with the install status. */
    public static final String NOTIFY_PROP = "MIDlet-Install-Notify";

    /** String - list of permissions. */
    public static final String PERMISSIONS_PROP = "MIDlet-Permissions";

    /** String - put the TCK security mode string here. */
    public static final String TCK_SECURITY_MODE_PROP = "TCK-security-mode";

    /** String - configuration. */
    public static final String CONFIGURATION_PROP =
        "MicroEdition-Configuration";

    /** String - profile. */
    public static final String PROFILE_PROP =
        "MicroEdition-Profile";

    /** Maximum buffer size to use while downloading. */
    private static final int MAX_DL_SIZE = 1024;

    /** Name of the basic authentication tag. */
    private static final String BASIC_TAG = "basic";

    /** Name of the version tag to manage. */
    private static final String VERSION_TAG = "version";

    /** Name of the domain tag. */
    private static final String DOMAIN_TAG = "domain";

    /** Name of the path tag. */
    private static final String PATH_TAG = "path";
    /**
     * Media type of a JAD descriptor, as used in MIDP over-the-air provisioning.
     */
    static final String JAD_MT = "text/vnd.sun.j2me.app-descriptor";
    /**
     * Two JAR media types are accepted: the older application/java and the current
     * application/java-archive.
     */
    static final String JAR_MT_1 = "application/java";
    static final String JAR_MT_2 = "application/java-archive";
    /**
     * These file name suffixes include the leading dot.
     */
    static final String JAR_FILENAME = ".jar";
    static final String JAD_FILENAME = ".jad";
    static final String MANIFEST_FILENAME = "suite.mf";
    /**
     * Each status message is a three-digit MIDP OTA install status code, a space, then text. The
     * numbers are fixed by that standard; only the text after them is free.
     */
    static final String SUCCESS_MSG =
                  "900 Success";
    static final String INSUFFICIENT_MEM_MSG =
                  "901 Insufficient Memory";
    static final String USER_CANCELLED_MSG =
                  "902 User Cancelled";
    static final String JAR_SIZE_MISMATCH_MSG =
                  "904 JAR Size Mismatch";
    static final String ATTRIBUTE_MISMATCH_MSG =
                  "905 Attribute Mismatch";
    static final String INVALID_JAD_MSG =
                  "906 Invalid Descriptor";
    static final String INVALID_JAR_MSG =
                   "907 Invalid JAR";
    static final String INCOMPATIBLE_MSG =
                   "908 Incompatible Configration or Profile";

    /**
     * The one per JVM context instance of the Installer.
     */
    private static Installer myInstaller;

    /**
     * Both are null after construction, meaning no suite or MIDlet is queued to run next.
     */
    private String nextMidletSuiteToRun;
    private String nextMidletToRun;

    /**
     * The list of midlet suites installed.
     */
    private Vector midletSuiteList;

    /**
     * The HTTP connection that is used for downloading or
     * <code>null</code> if a connection is not active.
     */
    private HttpConnection httpConnection;

    /**
     * The Input stream for the HTTP connection used for downloading or
     * <code>null</code> if a connection is not active.
     */
    private InputStream httpInputStream;

    /**
     * State of the install.
     */
    private Installer$InstallStateImpl state;

    /**
     * Static, so one token is shared by every Installer instance and by the static getInstaller.
     */
    private static SecurityToken installerSecurityToken;

    /**
     * Gets the one per JVM context instance of the Installer and checks
     * if the installer security token can be verified.
     *
     * @param securityToken security token to check for
     *  <code>Installer.class</code> permission
     *
     * @return one per JVM context of the installer
     *
     * @exception SecurityException if the installer security token
     *  can not be verified
     */
    public static Installer getInstaller(SecurityToken securityToken)
        throws SecurityException
    {
        if (installerSecurityToken == null) {
            installerSecurityToken = securityToken;
        } else if (securityToken != installerSecurityToken) {
            throw new SecurityException("not the installer's token");
        }
        return getInstallerCommon();
    }

     /**
      * Gets the installer instance.
      * This method has in common the installer instantiation operations.
      *
      * @return the installer instance
      */
    private static Installer getInstallerCommon() {
        if (myInstaller == null) {
            myInstaller = new Installer();
        }
        return myInstaller;
    }

    /**
     * @return the folder the suites are stored in, ending with a separator
     */
    private static String root() {
        return System.getProperty("handset.root", "handset") + File.separator
            + "suites" + File.separator;
    }

    /**
     * Make a storage name for a suite based on its vendor and MIDlet name.
     *
     * @param vendor the vendor of the suite
     * @param suiteName the name of the suite
     * @return the storage name
     */
    public static String makeStorageName(String vendor, String suiteName) {
        // letters and digits are kept, '_' parts vendor from name, '%' and four hex
        // digits stand for any other character
        String s = vendor + '\n' + suiteName;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\n') {
                sb.append('_');
            } else if (c < 128 && Character.isLetterOrDigit(c)) {
                sb.append(c);
            } else {
                sb.append('%').append(Integer.toHexString(0x10000 | c).substring(1));
            }
        }
        return sb.toString();
    }

    /**
     * Construct the installer.
     */
    protected Installer() {
        // The constructor is protected, so only subclasses and this package can construct an
        // Installer; other callers go through getInstaller.
        nextMidletSuiteToRun = null;
        nextMidletToRun = null;
        midletSuiteList = new Vector();
        String[] names = new File(root()).list();
        for (int i = 0; names != null && i < names.length; i++) {
            if (new File(root() + names[i], MANIFEST_FILENAME).exists()) {
                midletSuiteList.addElement(names[i]);
            }
        }
    }

    /**
     * Installs the suite described by the JAD at the given URL.
     *
     * @param url URL of the JAD.
     * @param pushInterruptSetting which request that method
     * Settings.setPushInterruptSetting should be called on completion
     *
     * @return string indicating the result of the installation
     *
     * @exception IOException is thrown if there is a problem connecting
     *  to the site or finding the file or if the <I>url</I> is not a
     *  fully qualified URL
     * @exception InvalidJadException is thrown if the jad does
     *   not have the required attributes or if the security domain
     *   does not match that of the suite
     */
    public String install(String url, boolean pushInterruptSetting) 
            throws IOException, InvalidJadException, SecurityException 
    {
        synchronized (this) {
            state = new Installer$InstallStateImpl();
            state.jadUrl = url;
            return performInstall();
        }
    }

    /**
     * Downloads the JAD file and then the JAR file from an http server.
     * The result of the install is reported back to the application provider.
     *
     * @return string indicating the result of the installation
     *
     * @exception IOException is thrown if there is a problem connecting
     *  to the site or finding the file
     * @exception InvalidJadException is thrown if the jad does
     *   not have the required attributes or if the security domain
     *   does not match that of the suite
     */
    private synchronized String performInstall()
            throws IOException, InvalidJadException {
        String status = null;
        try {
            installStep1();
            installStep2();
            installStep3();
            installStep4();
            installStep5();
            status = SUCCESS_MSG;
            return state.storageName;
        } catch (InvalidJadException e) {
            String[] all = {INSUFFICIENT_MEM_MSG, USER_CANCELLED_MSG, JAR_SIZE_MISMATCH_MSG,
                ATTRIBUTE_MISMATCH_MSG, INVALID_JAR_MSG, INCOMPATIBLE_MSG};
            status = INVALID_JAD_MSG;
            for (int i = 0; i < all.length; i++) {
                if (all[i].startsWith(e.getReason() + " ")) {
                    status = all[i];
                }
            }
            throw e;
        } catch (IOException e) {
            if (!wasStopped()) {
                throw e;
            }
            status = USER_CANCELLED_MSG;
            throw new InvalidJadException(902);
        } finally {
            if (status != null) {
                postStatusBackToProvider(status);
            }
        }
    }

    /**
     * Setup system properties. Check to see if suite is already installed.
     *
     * @exception IOException is thrown if there is a problem connecting
     *  to the site or finding the file or if <I>url</I> is not a fully
     *  qualified URL
     * @exception InvalidJadException is thrown if the jad does
     *   not have the required attributes or if the security domain
     *   does not match that of the suite
     */
    private void installStep1() throws IOException, InvalidJadException {
        // "http://user:password@host/..." gives the credentials for the server
        String url = state.jadUrl;
        int start = url.indexOf("//") + 2;
        int colon = url.indexOf(':', start);
        int at = url.indexOf('@', start);
        if (start > 1 && colon > 0 && colon < at && url.lastIndexOf('/', at) < start) {
            state.userName[0] = url.substring(start, colon);
            state.password[0] = url.substring(colon + 1, at);
            state.jadUrl = url.substring(0, start) + url.substring(at + 1);
        }
        new File(root()).mkdirs();
    }

    /**
     * Download Jad, Insufficient memory check Validate Jad.
     * Ask user to continue installation.
     *
     * @exception IOException is thrown if there is a problem connecting
     *  to the site or finding the file or if <I>url</I> is not a fully
     *  qualified URL
     * @exception InvalidJadException is thrown if the jad does
     *   not have the required attributes or if the security domain
     *   does not match that of the suite
     */
    private void installStep2() throws IOException, InvalidJadException {
        byte[] jad = downloadJAD();
        if (jad == null && state.wwwAuth != null) {
            checkIfBasicAuthSupported(state.wwwAuth);
            if (state.userName[0] != null) {
                jad = downloadJAD();
            }
        }
        if (jad == null) {
            throw new IOException("JAD not available: " + state.jadUrl);
        }
        state.jadProps = new JadProperties();
        parseJad(new ByteArrayInputStream(jad), state.jadUrl, state.jadProps);
        String version = state.jadProps.getProperty(VERSION_PROP);
        String dataSize = state.jadProps.getProperty(DATA_SIZE_PROP);
        long size;
        try {
            checkVersionFormat(version);
            state.jarSize = Integer.parseInt(state.jadProps.getProperty(JAR_SIZE_PROP));
            size = state.jarSize + ((dataSize == null) ? 0 : Integer.parseInt(dataSize));
        } catch (NumberFormatException e) {
            throw new InvalidJadException(906, e.getMessage());
        }
        MIDletSuite installed = getMIDletSuite(state.jadProps.getProperty(SUITE_NAME_PROP),
            state.jadProps.getProperty(VENDOR_PROP), null, 1);
        if (installed != null && vercmp(version, installed.getProperty(VERSION_PROP)) < 0) {
            throw new InvalidJadException(906, VERSION_PROP);
        }
        if (size > new File(root()).getUsableSpace()) {
            throw new InvalidJadException(901);
        }
    }

    /**
     * Download Jar, Validate Jar.
     *
     * @exception IOException is thrown if there is a problem connecting
     *  to the site or finding the file or if <I>url</I> is not a fully
     *  qualified URL
     * @exception InvalidJadException is thrown if the jad does
     *   not have the required attributes or if the security domain
     *   does not match that of the suite
     */
    private void installStep3() throws IOException, InvalidJadException {
        state.tempJar = root() + "install" + JAR_FILENAME;
        int code = downloadJAR(JAR_MT_2, state.tempJar);
        if (code == HttpConnection.HTTP_UNAUTHORIZED && state.wwwAuth != null) {
            checkIfBasicAuthSupported(state.wwwAuth);
            if (state.userName[0] != null) {
                code = downloadJAR(JAR_MT_2, state.tempJar);
            }
        }
        if (code > 900) {
            throw new InvalidJadException(code);
        } else if (code != 0) {
            throw new IOException("JAR not available: HTTP " + code);
        }
    }

    /**
     * Run Installer by Request. Notify Application Provider,
     * Creating Manifest file, notification of install Error.
     *
     * @exception IOException is thrown if the URL connection cannot
     *                        be made for downloading
     * @exception InvalidJadException is thrown if the jad does
     *   not have all the required attributes or if the security domain
     *   does not match that of the suite
     */
    private void installStep4() throws IOException, InvalidJadException {
        RandomAccessStream jar = new RandomAccessStream();
        jar.connect(state.tempJar, Connector.READ);
        try {
            verifyJar(state.jadProps, jar, state.jadProps.getProperty(JAR_URL_PROP));
        } finally {
            jar.disconnect();
        }
        // no signature is verified here, so every suite is unsigned and untrusted: none is
        // given setPermissionsForTrusted0(getSecurityTokenName(name))
    }

    /**
     * Request install confirmation from user.
     *
     * @exception IOException is thrown if the URL connection cannot
     *                        be made for downloading or if JAD attributes
     *                        doesn't match supplied JAR or was incorrect.
     * @exception InvalidJadException is thrown if the jad does
     *   not have all the required attributes or if the security domain
     *   does not match that of the suite
     */
    private void installStep5() throws IOException, InvalidJadException {
        String dir = root() + state.storageName + File.separator;
        new File(dir).mkdirs();
        File jar = new File(dir + state.storageName + JAR_FILENAME);
        jar.delete();
        if (!new File(state.tempJar).renameTo(jar)) {
            throw new IOException("cannot store " + jar);
        }
        save(dir + state.storageName + JAD_FILENAME, state.jadProps);
        save(dir + MANIFEST_FILENAME, state.jarProps);
        if (!midletSuiteList.contains(state.storageName)) {
            midletSuiteList.addElement(state.storageName);
        }
    }

    /**
     * Writes attributes as "Name: value" lines in UTF-8.
     *
     * @param path the file
     * @param props the attributes
     * @exception IOException if the file cannot be written
     */
    private static void save(String path, Properties props) throws IOException {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < props.size(); i++) {
            sb.append(props.getKeyAt(i)).append(": ").append(props.getValueAt(i)).append('\n');
        }
        new File(path).delete();
        RandomAccessStream file = new RandomAccessStream();
        file.connect(path, Connector.WRITE);
        try {
            file.openOutputStream().write(sb.toString().getBytes("UTF-8"));
        } finally {
            file.disconnect();
        }
    }

    /**
     * Reads attributes written by <code>save</code>.
     *
     * @param path the file
     * @param props the attributes to add to
     * @exception IOException if the file cannot be read
     */
    private static void load(String path, JadProperties props) throws IOException {
        RandomAccessStream file = new RandomAccessStream();
        file.connect(path, Connector.READ);
        try {
            props.load(file.openInputStream(), "UTF-8");
        } finally {
            file.disconnect();
        }
    }

    /**
     * Download the JAD file and return the result.
     *
     * @return a byte array containing the JAD file
     *
     * @exception IOException thrown for any network problem
     */
    private byte[] downloadJAD() throws IOException {
        ByteArrayOutputStream jad = new ByteArrayOutputStream();
        String[] type = {JAD_MT};
        int code = downloadResource(state.jadUrl, state.userName, state.password, type, jad,
                                    state.cookie, 5, 5, -1);
        state.jadEncoding = getCharset(type[0]);
        return (code == 0) ? jad.toByteArray() : null;
    }

    /**
     * Downloads the JAR file and returns the result.
     *
     * @param expectMT expected MIME type
     * @param destination where the JAR is stored
     *
     * @return 0 if successfully downloaded or an error code
     *
     * @exception IOException thrown for any network problem
     */
    private int downloadJAR(final String expectMT, final String destination)
            throws IOException {
        new File(destination).delete();
        RandomAccessStream jar = new RandomAccessStream();
        jar.connect(destination, Connector.WRITE);
        String[] type = {expectMT + ", " + JAR_MT_1};
        int code;
        try {
            code = downloadResource(state.jadProps.getProperty(JAR_URL_PROP), state.userName,
                state.password, type, jar.openOutputStream(), state.cookie, 5, 5, state.jarSize);
        } finally {
            jar.disconnect();
        }
        String mt = getMediaType(type[0]);
        return (code == 0 && !expectMT.equals(mt) && !JAR_MT_1.equals(mt)) ? 907 : code;
    }

    /**
     * Downloads a file at the supplied url,
     * place it into content, and return the result.
     *
     * @param url location of the resource
     * @param userName user name for authentication
     * @param password password for authentication
     * @param mediaType the media types to accept, then the type received
     * @param content stream for the downloaded file
     * @param cookie cookie string to use in requests
     * @param maxRedirect maximum number of times to follow a redirect
     * @param maxForward maximum number of times to forward to new URL
     * @param expectedSize expected download size for the content
     *
     * @return 0 if successfully downloaded or an error code
     *
     * @exception IOException thrown for any network problem
     */
    private int downloadResource(String url, String[] userName,
		String[] password, String[] mediaType, final OutputStream content,
                        String[] cookie, int maxRedirect, int maxForward,
                        int expectedSize)
                            throws IOException {
        // mediaType[0]: the media types to accept, then the Content-Type received;
        // the result is an HTTP status, or 904 for a size other than expectedSize
        for (int redirects = 0; ; redirects++) {
            try {
                httpConnection = (HttpConnection) Connector.open(url, Connector.READ);
            } catch (IllegalArgumentException e) {
                throw new IOException("not a fully qualified URL: " + url);
            }
            try {
                httpConnection.setRequestProperty("Accept", mediaType[0]);
                if (cookie[0] != null) {
                    httpConnection.setRequestProperty("Cookie", cookie[0]);
                }
                if (state.wwwAuth != null && userName[0] != null) {
                    httpConnection.setRequestProperty("Authorization",
                        formatAuthCredentials(userName[0], password[0]));
                }
                int code = httpConnection.getResponseCode();
                String setCookie = httpConnection.getHeaderField("Set-Cookie");
                if (setCookie != null) {
                    cookie[0] = formatReturnCookie(setCookie);
                }
                if (code == HttpConnection.HTTP_UNAUTHORIZED) {
                    state.wwwAuth = httpConnection.getHeaderField("WWW-Authenticate");
                }
                if ((code == HttpConnection.HTTP_MOVED_PERM
                        || code == HttpConnection.HTTP_MOVED_TEMP
                        || code == HttpConnection.HTTP_SEE_OTHER
                        || code == HttpConnection.HTTP_TEMP_REDIRECT)
                        && redirects < maxRedirect) {
                    url = httpConnection.getHeaderField("Location");
                    continue;
                }
                if (code != HttpConnection.HTTP_OK) {
                    return code;
                }
                mediaType[0] = httpConnection.getType();
                httpInputStream = httpConnection.openInputStream();
                int size = transferData(httpInputStream, content);
                return (expectedSize >= 0 && size != expectedSize) ? 904 : 0;
            } finally {
                if (httpInputStream != null) {
                    httpInputStream.close();
                }
                httpInputStream = null;
                httpConnection.close();
                httpConnection = null;
            }
        }
    }

    /**
     * Parses the auth header and verifies that it can
     * handle the security scheme.
     *
     * @param wwwAuth Authentication header text
     *
     * @exception InvalidJadException is thrown if the security
     *  scheme is not supported
     */
    private void checkIfBasicAuthSupported(String wwwAuth)
                               throws InvalidJadException {
        if (!wwwAuth.trim().toLowerCase().startsWith(BASIC_TAG)) {
            throw new InvalidJadException(906, wwwAuth);
        }
    }

    /**
     * Get the mediatype/subtype part from the Content Type field.
     *
     * @param contentType the Content Type from the HTTP header
     *
     * @return the media type from the content type, lowecased or null
     *  if the media type cannot be extracted.
     */
    private static String getMediaType(String contentType) {
        if (contentType == null) {
            return null;
        }
        int semi = contentType.indexOf(';');
        return ((semi < 0) ? contentType : contentType.substring(0, semi)).trim().toLowerCase();
    }

    /**
     * Get the charset from the Content Type field.
     *
     * @param contentType the Content Type from the HTTP header
     *
     * @return the charset from the content type, lowercased or null
     *  if the charset cannot be extracted.
     */
    private static String getCharset(String contentType) {
        int at = (contentType == null) ? -1 : contentType.toLowerCase().indexOf("charset=");
        if (at < 0) {
            return null;
        }
        String cs = contentType.substring(at + 8);
        int semi = cs.indexOf(';');
        return ((semi < 0) ? cs : cs.substring(0, semi)).trim().toLowerCase();
    }

    /**
     * Converts the userName and the password string to
     * a Base64 encoded string and then prepends "Basic ".
     * For example if the userName is "Aladdin" and the password is
     * "open sesame", then the result will be:
     * "Basic QWxhZGRpbjpvcGVuIHNlc2FtZQ==".
     *
     * @param userName for the credential
     * @param password for the credential
     *
     * @return text to include in the auth header
     */
    private static String formatAuthCredentials(String userName,
                                                String password) {
        return "Basic " + Base64.getEncoder().encodeToString((userName + ":" + password).getBytes());
    }

    /**
     * Creates the name-value string to return the cookie based on the
     * internal domain, path, and cookie text.
     * @param cookie cookie text internal format
     *
     * @return name-value pair appropriate for Cookie Header
     */
    String formatReturnCookie(String cookie) {
        String[] parts = cookie.split(";");
        StringBuffer sb = new StringBuffer(parts[0].trim());
        for (int i = 1; i < parts.length; i++) {
            String part = parts[i].trim();
            int eq = part.indexOf('=');
            String tag = (eq < 0) ? "" : part.substring(0, eq).toLowerCase();
            if (tag.equals(VERSION_TAG)) {
                sb.insert(0, "$Version" + part.substring(eq) + "; ");
            } else if (tag.equals(PATH_TAG) || tag.equals(DOMAIN_TAG)) {
                sb.append("; $").append(Character.toUpperCase(tag.charAt(0)))
                    .append(part.substring(1));
            }
        }
        return sb.toString();
    }

    /**
     * Performs the HTTP Post back process to notify of the install state.
     *
     * @param status the status message
     */
    private void postStatusBackToProvider(String status) {
        String url = (state.jadProps == null) ? null : state.jadProps.getProperty(NOTIFY_PROP);
        if (url == null) {
            return;
        }
        try {
            HttpConnection conn = (HttpConnection) Connector.open(url);
            try {
                conn.setRequestMethod(HttpConnection.POST);
                OutputStream os = conn.openOutputStream();
                os.write(status.getBytes());
                os.close();
                conn.getResponseCode();
            } finally {
                conn.close();
            }
        } catch (IOException e) {
            // the provider is not told
        }
    }

    /**
     * This method is passed a InputStream and OutputStream respectively from
     * which to read and write the data being transferred.
     *
     * @param is      InputStream to read from.
     * @param os      OutputStream to write to.
     *
     * @exception IOException is thrown if there is a problem reading
     * from the InputStream or while writing to the OutputStream.
     */
    private int transferData(InputStream is, OutputStream os)
                                throws IOException {
        byte[] buf = new byte[MAX_DL_SIZE];
        int total = 0;
        for (int n = is.read(buf); n >= 0; n = is.read(buf)) {
            if (wasStopped()) {
                throw new IOException(USER_CANCELLED_MSG);
            }
            os.write(buf, 0, n);
            total += n;
        }
        return total;
    }

    /**
     * The installation process needs to be stopped.
     *
     * @return true if the install is being stopped
     */
    public boolean stopInstalling() {
        Installer$InstallStateImpl s = state;
        if (s == null) {
            return false;
        }
        s.stopInstallation = true;
        return true;
    }

    /**
     * Checks to see if this install was stopped by the
     * <code>stopInstalling</code> method.
     *
     * @return <code>true</code> if this install is stopped
     */
    public boolean wasStopped() {
        return state != null && state.stopInstallation;
    }

    /**
     * Gets the security token name to be used for the suite.
     *
     * @param midletSuiteName the name of the suite
     *
     * @return the name that the security check with look for
     *        the <code>Installer.class</code> permission for the
     *        given security token.
     */
    protected String getSecurityTokenName(String midletSuiteName) {
        return makeStorageName(state.jadProps.getProperty(VENDOR_PROP), midletSuiteName);
    }

    /**
     * Reads a Java Application Descriptor (JAD) into the
     * given properties.
     *
     * @param descriptorStream stream to the JAD to read
     * @param source string for what JAD was downloaded from
     * @param jadProperties descriptor properties to initialize
     *
     * @exception IOException is thrown if there is a problem reading
     *  the stream
     * @exception InvalidJadException is thrown if the jad does
     * not have the required attribute
     */
    public void parseJad(final InputStream descriptorStream, String source,
	     JadProperties jadProperties) throws IOException, InvalidJadException {
        jadProperties.load(descriptorStream, (state == null || state.jadEncoding == null)
                           ? "UTF-8" : state.jadEncoding);
        String[] required = {SUITE_NAME_PROP, VENDOR_PROP, VERSION_PROP, JAR_URL_PROP,
                             JAR_SIZE_PROP};
        for (int i = 0; i < required.length; i++) {
            if (jadProperties.getProperty(required[i]) == null) {
                throw new InvalidJadException(906, required[i]);
            }
        }
    }

    /**
     * Verifies the information from the JAD.
     *
     * @param midletJarData data read
     *                       from the JAR includes all the manifest attributes
     * @param installProps midlet suite descriptor properties, usually
     *      from the JAD
     *
     * @return the name assigned to the suite
     *
     * @exception IOException thrown for network problems
     * @exception InvalidJadException thrown if one of the required
     * property name does not match the property in the manifest.
     * Or if the suite is incompatable with this device
     */
    protected String verifyJad(byte[] midletJarData,
	    Properties installProps) throws IOException, InvalidJadException {
        Attributes attrs = new Manifest(new ByteArrayInputStream(midletJarData))
            .getMainAttributes();
        Object[] keys = attrs.keySet().toArray();
        state.jarProps = new JadProperties();
        for (int i = 0; i < keys.length; i++) {
            state.jarProps.setProperty(keys[i].toString(), attrs.getValue(keys[i].toString()));
        }
        String[] same = {SUITE_NAME_PROP, VENDOR_PROP, VERSION_PROP};
        for (int i = 0; i < same.length; i++) {
            if (!installProps.getProperty(same[i]).equals(state.jarProps.getProperty(same[i]))) {
                throw new InvalidJadException(905, same[i]);
            }
        }
        if (state.jarProps.getProperty("MIDlet-1") == null) {
            throw new InvalidJadException(907, "MIDlet-1");
        }
        if (" CLDC-1.0 CLDC-1.1 ".indexOf(" " + state.jarProps.getProperty(CONFIGURATION_PROP)
                + " ") < 0 || " MIDP-1.0 MIDP-2.0 ".indexOf(" "
                + state.jarProps.getProperty(PROFILE_PROP) + " ") < 0) {
            throw new InvalidJadException(908);
        }
        return makeStorageName(installProps.getProperty(VENDOR_PROP),
                               installProps.getProperty(SUITE_NAME_PROP));
    }

    /**
     * Verifies that the information from JAD matches that from the JAR file.
     *
     * @param jadProps midlet suite descriptor properties
     * @param midletJarFile the stream containing the JAR file
     * @param jarURL where jar is located
     *
     * @exception IOException is thrown if there is a problem reading a file
     * @exception InvalidJadException is thrown if JAD attributes doesn't match
     *   supplied JAR or was incorrect
     */
    protected void verifyJar(Properties jadProps,
	            RandomAccessStream midletJarFile, String jarURL)
                                throws IOException, InvalidJadException {
        ZipInputStream zip = new ZipInputStream(midletJarFile.openInputStream());
        ZipEntry entry = zip.getNextEntry();
        while (entry != null && !JAR_MANIFEST.equals(entry.getName())) {
            entry = zip.getNextEntry();
        }
        if (entry == null) {
            throw new InvalidJadException(907, jarURL);
        }
        ByteArrayOutputStream manifest = new ByteArrayOutputStream();
        transferData(zip, manifest);
        state.storageName = verifyJad(manifest.toByteArray(), jadProps);
    }

    /**
     * Takes two JAD versions and compares their values.
     *
     * @param version jad version.
     * @param otherVersion version of previous installed suite or
     *    the saved version of the last upgraded suite
     *
     * @exception NumberFormatException is thrown if version format
     *                         is incorrect.
     *
     * @return integer value containing the comparison result:
     *         -1 if version is older then otherVersion
     *          0 if version is the same as otherVersion
     *          1 if version is newer then otherVersion
     */
    private int vercmp(String version, String otherVersion)
                        throws NumberFormatException {
        String[] a = version.split("\\.");
        String[] b = otherVersion.split("\\.");
        for (int i = 0; i < 3; i++) {
            int x = (i < a.length) ? Integer.parseInt(a[i]) : 0;
            int y = (i < b.length) ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return (x < y) ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Check the version of the MIDlet suite
     *
     * @param version jad version.
     *
     * @exception NumberFormatException is thrown if version format
     *                         is incorrect.
     */
    private void checkVersionFormat(String version)
                        throws NumberFormatException {
        // Major.Minor[.Micro], each part 0 to 99
        if (!version.matches("[0-9]{1,2}\\.[0-9]{1,2}(\\.[0-9]{1,2})?")) {
            throw new NumberFormatException(version);
        }
    }

    /**
     * Grant the permission for the suite associated with the
     * supplied class.
     *
     * @param className name of the class for which permissions
     * should be granted
     */
    private static native void setPermissionsForTrusted0(String className);

    /**
     * Gets a MIDlet suite by its id.
     *
     * @param msid MIDlet suite ID
     * @return MIDletSuite object that corresponds to the MIDletSuite with
     *         the given id or null if it is not found
     */
    public MIDletSuite getMIDletSuite(String msid) {
        if (!midletSuiteList.contains(msid)) {
            return null;
        }
        String dir = root() + msid + File.separator;
        JadProperties attributes = new JadProperties();
        try {
            load(dir + MANIFEST_FILENAME, attributes);
            load(dir + msid + JAD_FILENAME, attributes);
        } catch (IOException e) {
            return null;
        }
        return new MIDletSuite(msid, attributes, dir + msid + JAR_FILENAME);
    }

    /**
     * Gets an installed MIDlet suite by name, vendor and version.
     *
     * @param midletSuiteName a MIDlet name
     * @param midletSuiteVendor a MIDlet vendor
     * @param midletSuiteVersion a MIDlet version
     * @param modes lookup modes
     *        (0: the given version only; any other value: any version)
     *
     * @return the matching MIDletSuite or null if it is not found
     */
    public MIDletSuite getMIDletSuite(String midletSuiteName,
		   String midletSuiteVendor, String midletSuiteVersion, int modes) {
        MIDletSuite suite = getMIDletSuite(makeStorageName(midletSuiteVendor,
                                                           midletSuiteName));
        if (suite == null
                || (modes == 0 && !suite.getProperty(VERSION_PROP).equals(midletSuiteVersion))) {
            return null;
        }
        return suite;
    }

    /**
     * Command from the Application Management Software to delete a
     * MIDlet suite by its id.
     *
     * @param msid MIDlet suite ID
     */
    public void remove(String msid) {
        if (!midletSuiteList.removeElement(msid)) {
            return;
        }
        File dir = new File(root() + msid);
        String[] names = dir.list();
        for (int i = 0; names != null && i < names.length; i++) {
            new File(dir, names[i]).delete();
        }
        dir.delete();
    }

    /**
     * Command from the Application Management Software execute a
     * MIDlet suite MIDlet or the entire suite.
     *
     * @param msid ID of the MIDlet suite to run next
     * @param midletClass class name of the MIDlet to execute or
     *        null if this is not known
     *
     * @return true if midletSuite is found
     *
     * @exception SecurityException if a security problem is detected
     */
    public boolean execute(String msid, String midletClass)
        throws SecurityException {
        if (getMIDletSuite(msid) == null) {
            return false;
        }
        nextMidletSuiteToRun = msid;
        nextMidletToRun = midletClass;
        return true;
    }

    /**
     * Return the suite that should run next to the Application Management
     * System.
     *
     * @return the MIDletSuite ID of the suite to run next
     */
    public String getNextMIDletSuiteToRun() {
        return nextMidletSuiteToRun;
    }

    /**
     * Return the class name of the MIDlet in the suite that should
     * run next to the Application Management System.
     *
     * @return the class name of the MIDlet to run next
     */
    public String getNextMIDletToRun() {
        return nextMidletToRun;
    }
}
