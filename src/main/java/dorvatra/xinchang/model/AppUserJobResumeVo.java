/*
 * Adds nothing to ResumeModel; it only gives the inherited fields a separate type name.
 */
package dorvatra.xinchang.model;

public class AppUserJobResumeVo extends ResumeModel {
}
