package com.client.ytkorean.netschool.ui.ExclusiveCourse; public class ExclusiveCourseFragment extends androidx.fragment.app.Fragment {}
