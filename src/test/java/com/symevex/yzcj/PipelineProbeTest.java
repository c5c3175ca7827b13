package com.symevex.yzcj;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PipelineProbeTest {
    @Test
    public void resourcesComeFromTheBuiltApk() {
        assertEquals("评论(3)", RuntimeEnvironment.getApplication().getString(R.string.title_comment_list, "3"));
    }
}
