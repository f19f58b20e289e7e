// Plainest client: loads the themed stylesheet and shows the web app's display name.
(function () {
    var meta = function (name) { return document.querySelector('meta[name="' + name + '"]').getAttribute('content'); };
    var app = meta('application-path').split('/')[1];
    var css = document.createElement('link');
    css.rel = 'stylesheet';
    css.href = meta('main-css') + '?app=' + encodeURIComponent(app);
    document.head.appendChild(css);
    fetch('/X4/webapp/rest/appconfig/' + encodeURIComponent(app))
        .then(function (r) { return r.json(); })
        .then(function (webApp) { document.getElementById('app').textContent = webApp.path; });
})();
