/*
 * Runs the net school's course presenters against the backend started in setUp. Each presenter
 * gets a recording view from ScreenCalls, whose await waits for a named call and gives back its
 * argument. Within a test the calls build on one another in the backend: a lesson that is
 * collected, rated and watched then shows in the course detail, and a second collect or rating
 * meets the state the first one left.
 */
package com.client.ytkorean.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.my.CollectLessonsBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;
import com.client.ytkorean.netschool.ui.center.contract.CourseCenterContract;
import com.client.ytkorean.netschool.ui.center.presenter.CourseCenterPresenter;
import com.client.ytkorean.netschool.ui.my.contract.ClassesCollectionContract;
import com.client.ytkorean.netschool.ui.my.contract.ClassesCourseContract;
import com.client.ytkorean.netschool.ui.my.presenter.ClassesCollectionPresenter;
import com.client.ytkorean.netschool.ui.my.presenter.ClassesCoursePresenter;
import com.ixtenex.client.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * The net school's course presenters against the backend replacement, each with a test screen
 * that records the calls it gets: the course centre, a class course's lessons collected, rated and
 * watched. (A one-to-one reservation: ExclusiveCourseTest and MyCoursesTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class NetSchoolCoursesTest {

    @Before
    public void setUp() {
        AppTestSupport.startBackend();
    }

    @Test
    public void courseCentreShowsTheProjectsAndACoursePage() {
        AppTestSupport.login("13900007101");
        ScreenCalls screen = new ScreenCalls();
        // view gives an implementation of the contract's View whose calls ScreenCalls records.
        CourseCenterPresenter presenter = new CourseCenterPresenter(screen.view(CourseCenterContract.View.class));

        presenter.loadExclusiveCourses();
        ProjectTypeBean projects = screen.await("showProjectTypes");
        assertEquals("流行演唱", projects.getData().get(0).getEduProject().getName());

        // The first project's id selects the course page; 99 below names no project and ends in
        // onError.
        presenter.loadCenterCourses(projects.getData().get(0).getEduProject().getId());
        CourseListBean page = screen.await("showCourseList");
        assertEquals("流行演唱系统课", page.getData().commodityCourse.getCommodityCourses().get(0).name);
        assertEquals("1999.00", page.getData().commodityCourse.getCommodityCourses().get(0).price);
        assertFalse(page.getData().getCourseOpens().isEmpty());

        presenter.loadCenterCourses(99);
        assertEquals("项目不存在", screen.await("onError"));
    }

    @Test
    public void collectingRatingAndWatchingALessonShowInTheCourse() {
        // This user owns course 101 but not course 104, as the warning at the end shows.
        AppTestSupport.login("13800000001");
        ScreenCalls collection = new ScreenCalls();
        ClassesCollectionPresenter collecting = new ClassesCollectionPresenter(collection.view(ClassesCollectionContract.View.class));
        ScreenCalls course = new ScreenCalls();
        ClassesCoursePresenter courses = new ClassesCoursePresenter(course.view(ClassesCourseContract.View.class));

        // Collecting is a toggle: this first call adds lesson 10113 of course 101, and the same
        // call near the end removes it.
        collecting.addCollection(10113, 101, 3);
        collection.await("showSaveResult");
        collecting.loadCollectLessons(101);
        CollectLessonsBean collected = collection.await("showCollectLessons");
        assertTrue(collected.getData().stream().anyMatch(lesson -> lesson.getId() == 10113));

        collecting.submitEvaluation(new EvaluateBody("共鸣讲得清楚", 10113, 5));
        collection.await("showEvaluateSuccess");
        // A lesson takes one rating; the second is refused with a failure message.
        collecting.submitEvaluation(new EvaluateBody("再评一次", 10113, 4));
        assertEquals("该课节已评价", collection.await("showFailure"));

        // Progress is the play position over the duration: 300000 / 600000 gives 50.0, not
        // playTime, which would give 20.0.
        CourseStudyRecord record = new CourseStudyRecord();
        record.videoId = 10113;
        record.duration = 600_000;
        record.playTime = 120_000;
        record.currentPositionWhenPlaying = 300_000;
        record.lessonsIndex = 3;
        courses.loadLessonPlay(record);
        assertEquals("50.0", course.<LessonPlayBean>await("showLessonPlay").getData().getData());

        courses.loadCourseDetail(101, false);
        MyCourseDetailBean.DataBean detail = course.<MyCourseDetailBean>await("showCourseDetail").getData();
        // The lesson at index 2 of the first section is 10113, the one collected, rated and
        // watched above.
        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lesson = detail.getSections().get(0).getLessons().get(2);
        assertEquals(10113, lesson.getId());
        assertEquals(1, lesson.getIsCollect());
        // Evaluate reads "1" once the lesson is rated, and the progress is the 50.0 saved from the
        // record.
        assertEquals("1", lesson.getEvaluate());
        assertEquals("50.0", lesson.getProgress());
        // The last lesson and its time come from the record sent: videoId 10113 and position
        // 300000.
        assertEquals(10113, detail.getLastLessonId());
        assertEquals(300_000, detail.getLastLessonTime());

        // collecting again takes it out; a lesson of a course not bought can't be collected
        collecting.addCollection(10113, 101, 3);
        collection.await("showSaveResult");
        collecting.loadCollectLessons(101);
        assertTrue(collection.<CollectLessonsBean>await("showCollectLessons").getData().stream().noneMatch(l -> l.getId() == 10113));
        // The refusal comes through showWarning, not showSaveResult or showFailure.
        collecting.addCollection(10412, 104, 2);
        assertEquals("购买课程后才能学习该课节", collection.await("showWarning"));
    }
}
