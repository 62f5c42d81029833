/*
 * Exposes progress, an error code and an error message as public fields, with no accessors.
 */
package dorvatra.xinchang.model;

public class DownLoadInfo {
	public  int progress;
    public  int erroCode;
    public String erroMsg;
}
