package com.sun.midp.midletsuite;

import com.sonyericsson.jsi.security.SecurityToken;
import com.sun.midp.io.Properties;
import com.sun.midp.io.j2me.storage.RandomAccessStream;
import com.sun.midp.midlet.MIDletSuite;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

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
        return null;
    }

     /**
      * Gets the installer instance.
      * This method has in common the installer instantiation operations.
      *
      * @return the installer instance
      */
    private static Installer getInstallerCommon() {
        return null;
    }

    /**
     * Make a storage name for a suite based on its vendor and MIDlet name.
     *
     * @param vendor the vendor of the suite
     * @param suiteName the name of the suite
     * @return the storage name
     */
    public static String makeStorageName(String vendor, String suiteName) {
        return null;
    }

    /**
     * Construct the installer.
     */
    protected Installer() {
        // The constructor is protected, so only subclasses and this package can construct an
        // Installer; other callers go through getInstaller.
        nextMidletSuiteToRun = null;
        nextMidletToRun = null;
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
        return null;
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
        return null;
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
    }

    /**
     * Download the JAD file and return the result.
     *
     * @return a byte array containing the JAD file
     *
     * @exception IOException thrown for any network problem
     */
    private byte[] downloadJAD() throws IOException {
        return null;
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
        return 0;
    }

    /**
     * Downloads a file at the supplied url,
     * place it into content, and return the result.
     *
     * @param url location of the resource
     * @param userName user name for authentication
     * @param password password for authentication
     * @param encoding character encoding of the resource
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
		String[] password, String[] encoding, final OutputStream content,
                        String[] cookie, int maxRedirect, int maxForward,
                        int expectedSize)
                            throws IOException {
        return 0;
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
        return null;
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
        return null;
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
        return null;
    }

    /**
     * Creates the name-value string to return the cookie based on the
     * internal domain, path, and cookie text.
     * @param ic cookie text internal format
     *
     * @return name-value pair appropriate for Cookie Header
     */
    String formatReturnCookie(String ic) {
        return null;
    }

    /**
     * Performs the HTTP Post back process to notify of the install state.
     *
     * @param via the status message
     */
    private void postStatusBackToProvider(String via) {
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
        return 0;
    }

    /**
     * The installation process needs to be stopped.
     *
     * @return true if the install is being stopped
     */
    public boolean stopInstalling() {
        return false;
    }

    /**
     * Checks to see if this install was stopped by the
     * <code>stopInstalling</code> method.
     *
     * @return <code>true</code> if this install is stopped
     */
    public boolean wasStopped() {
        return false;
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
        return null;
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
        return null;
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
        return null;
    }

    /**
     * Gets an installed MIDlet suite by name, vendor and version.
     *
     * @param midletSuiteName a MIDlet name
     * @param midletSuiteVendor a MIDlet vendor
     * @param midletSuiteVersion a MIDlet version
     * @param modes lookup modes
     *
     * @return the matching MIDletSuite or null if it is not found
     */
    public MIDletSuite getMIDletSuite(String midletSuiteName,
		   String midletSuiteVendor, String midletSuiteVersion, int modes) {
        return null;
    }

    /**
     * Command from the Application Management Software to delete a
     * MIDlet suite by its id.
     *
     * @param msid MIDlet suite ID
     */
    public void remove(String msid) {
    }

    /**
     * Command from the Application Management Software execute a
     * MIDlet suite MIDlet or the entire suite.
     *
     * @param midlet ID of the MIDlet suite to run next
     * @param midletClass class name of the MIDlet to execute or
     *        null if this is not known
     *
     * @return true if midletSuite is found
     *
     * @exception SecurityException if a security problem is detected
     */
    public boolean execute(String midlet, String midletClass)
        throws SecurityException {
        return false;
    }

    /**
     * Return the suite that should run next to the Application Management
     * System.
     *
     * @return the MIDletSuite ID of the suite to run next
     */
    public String getNextMIDletSuiteToRun() {
        return null;
    }

    /**
     * Return the class name of the MIDlet in the suite that should
     * run next to the Application Management System.
     *
     * @return the class name of the MIDlet to run next
     */
    public String getNextMIDletToRun() {
        return null;
    }
}
