/*
 * Exposes the file parts and text fields that MultipartHurlStack reads to build a multipart body,
 * both as maps keyed by part name.
 */
package com.sellalio.app.special007.http;

import java.io.File;
import java.util.Map;

public interface MultipartParams {
	Map<String, File> getFiles();

	Map<String, String> getStringParams();

}
