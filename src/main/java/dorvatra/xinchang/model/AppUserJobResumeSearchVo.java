/*
 * Holds one resume search result as a serializable pair: a nested EntityBean with the resume's
 * text and numeric fields, and a separate list of PhotoVo items kept beside it rather than inside
 * it. Only getters exist, so each value stays at its Java default (null or 0) until something
 * assigns it from outside the class.
 */
package dorvatra.xinchang.model;

import java.io.Serializable;
import java.util.List;

public class AppUserJobResumeSearchVo implements Serializable {

    private EntityBean entity;
    private List<PhotoVo> photoList;

    public EntityBean getEntity() {
        return entity;
    }

    public List<PhotoVo> getPhotoList() {
        return photoList;
    }

    /**
     * Static nested, so it can be created without an outer instance, and it implements
     * Serializable itself, so the entity can be serialized apart from the outer object.
     */
    public static class EntityBean implements Serializable {

        private int id;
        private String areaName;
        private String birthDate;
        private int isOpen;
        private String name;
        private String positionName;
        private String salary;
        private String selfEvaluation;
        private String sex;
        private String telPhone;
        private String workExperience;

        public int getId() {
            return id;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public String getName() {
            return name;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getSalary() {
            return salary;
        }

        public String getSelfEvaluation() {
            return selfEvaluation;
        }

        public String getSex() {
            return sex;
        }

        public String getTelPhone() {
            return telPhone;
        }

        public String getWorkExperience() {
            return workExperience;
        }
    }
}
