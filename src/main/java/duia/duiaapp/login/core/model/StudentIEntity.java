package duia.duiaapp.login.core.model;

/**
 * 班级学员信息 (classes/getStudent). A studentId of 0 means there is no student record.
 */
public class StudentIEntity {

    /**
     * 0 when the reply omits it, which reads as no student record.
     */
    private int studentId;
    private String name;

    public int getStudentId() {
        return studentId;
    }

    public String getName() {
        return name;
    }
}
